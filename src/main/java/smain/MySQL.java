package smain;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The connection to the database named in mysql.yml. A failed connect is thrown to onEnable, while
 * update only prints its SQL errors, since its callers catch nothing.
 */
public class MySQL {

	public static Connection con;

	public static void connect() throws SQLException {
		con = DriverManager.getConnection("jdbc:mysql://" + SuperJumpMain.host + ":" + SuperJumpMain.port + "/"
				+ SuperJumpMain.db, SuperJumpMain.user, SuperJumpMain.pass);
	}

	/**
	 * onDisable calls this after a failed start too, when no connection was ever opened.
	 */
	public static void close() {
		try {
			if (con != null) {
				con.close();
			}
		} catch (SQLException e) {
			System.err.println(e);
		}
	}

	public static void update(String qry) {
		try (Statement st = con.createStatement()) {
			st.executeUpdate(qry);
		} catch (SQLException e) {
			System.err.println(e);
		}
	}

	public static ResultSet query(String qry) throws SQLException {
		return con.createStatement().executeQuery(qry);
	}
}
