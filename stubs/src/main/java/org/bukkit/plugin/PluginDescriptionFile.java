/* Stand-in for the Bukkit API: a plug-in's plugin.yml. */
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final Map<String, Object> map;

	/**
	 * Loads plugin.yml without Bukkit's checks, so a missing name, main or version is not rejected
	 * here.
	 */
	public PluginDescriptionFile(URL url) throws IOException {
		try (InputStream in = url.openStream()) {
			map = new Yaml().load(in);
		}
	}

	public String getName() {
		return (String) map.get("name");
	}

	public String getMain() {
		return (String) map.get("main");
	}

	public String getVersion() {
		return String.valueOf(map.get("version"));
	}

	@SuppressWarnings("unchecked")
	public List<String> getAuthors() {
		return map.containsKey("authors") ? (List<String>) map.get("authors") : List.of();
	}

	public Set<String> getCommands() {
		return map.containsKey("commands")
				? ((Map<?, ?>) map.get("commands")).keySet().stream().map(String::valueOf).collect(Collectors.toSet())
				: Set.of();
	}
}
