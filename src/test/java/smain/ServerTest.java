package smain;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs the plug-in on the stand-in server, in a fresh server folder and with an empty table in the
 * MariaDB that .ci/run starts, and drives it with console lines.
 */
abstract class ServerTest {

	static final String P = "§7[§3SuperJump§7]§6";

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	Server server;
	JavaPlugin plugin;
	String started;

	@BeforeEach
	void start() throws Exception {
		start("superjump");
	}

	void start(String password) throws Exception {
		try (Connection con = db()) {
			con.createStatement().execute("DROP TABLE IF EXISTS superjump_user");
		}
		if (new File("plugins").exists()) {
			Files.walk(Path.of("plugins")).sorted((a, b) -> b.compareTo(a)).forEach(f -> f.toFile().delete());
		}
		Files.createDirectories(Path.of("plugins/SuperJump"));
		Files.writeString(Path.of("plugins/SuperJump/mysql.yml"),
				"host: localhost\nPort: '3306'\nDatenbank: superjump\nUser: superjump\nPasswort: " + password + "\n");
		printed.reset();
		server = new Server(new PrintStream(printed, true, StandardCharsets.UTF_8));
		plugin = server.load(new File(System.getProperty("plugin.classes")).toURI().toURL());
		started = printed.toString(StandardCharsets.UTF_8);
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	static Connection db() throws SQLException {
		return DriverManager.getConnection("jdbc:mysql://localhost:3306/superjump", "superjump", "superjump");
	}

	/** Runs console lines and gives what they printed. */
	String run(String... lines) {
		printed.reset();
		for (String line : lines) {
			server.console(line);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	static int count(String text, String part) {
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	static String file(String name) throws Exception {
		return Files.readString(Path.of("plugins/SuperJump", name));
	}

	/**
	 * Alice (op) sets the lobby at 10, position 1 at 20, position 2 at 30 and the blue and red
	 * checkpoints at 40 and 50; then Bob joins, which starts the lobby countdown.
	 */
	String twoPlayers() {
		return run("join Alice op", "move Alice 10 64 10", "cmd Alice superjump setlobby", "move Alice 20 64 20",
				"cmd Alice superjump setpos1", "move Alice 30 64 30", "cmd Alice superjump setpos2", "move Alice 40 64 40",
				"cmd Alice superjump setpointblau1", "move Alice 50 64 50", "cmd Alice superjump setpointrot1", "join Bob");
	}

	/** Two players, /start and the ticks through the lobby and protection countdowns into GAME. */
	String game() {
		twoPlayers();
		return run("cmd Alice start", "tick 320");
	}
}
