/*
 * Reads and writes per-player points (PUNKTE) and falls (GEFALLEN) in the superjump_user table
 * through MySQL.query and MySQL.update, keyed by UUID string. createPlayer inserts a row with both
 * values 0 only when playerEx finds none, and the add and remove helpers combine a get with a set.
 */
package smain;

import java.sql.ResultSet;
import java.sql.SQLException;

public class SQLStats {

    /**
     * Returns true only when a row exists and its UUID column is non-null; an SQLException is
     * printed and counts as absent.
     */
    public static boolean playerEx(String uuid) {
        try {
            ResultSet rs = MySQL.query("SELECT * FROM superjump_user WHERE UUID= '" + uuid + "'");
            if (rs.next() == false) return false; else if (rs.getString("UUID") != null) return true;
        } catch (SQLException e) {
            System.err.println(e);
            return false;
        }
		return false;
    }

    public static void createPlayer(String uuid) {
        if (playerEx(uuid) == false) {
            MySQL.update("INSERT INTO superjump_user(" + "UUID, PUNKTE, GEFALLEN) VALUES ('" + uuid + "', '0', '0');");
        }
    }

    /**
     * The result starts at 0, so an SQLException during the query or read returns 0.
     */
    public static Integer getPunkte(String uuid) {
    	Integer i = 0;
        try {
            ResultSet rs = MySQL.query("SELECT * FROM superjump_user WHERE UUID= '" + uuid + "'");
            if (rs.next() == true && Integer.valueOf(rs.getInt("PUNKTE")) == null);
                i = rs.getInt("PUNKTE");
            	return i;
        } catch (SQLException e) {
            System.err.println(e);
        }
        return i;
    }

    public static Integer getGefallen(String uuid) {
        Integer i = 0;
        try {
        	ResultSet rs = MySQL.query("SELECT * FROM superjump_user WHERE UUID= '" + uuid + "'");
        	if (rs.next() == true && Integer.valueOf(rs.getInt("GEFALLEN")) == null);
            i = rs.getInt("GEFALLEN");
        	return i;
        } catch (SQLException e) {
            System.err.println(e);
        }
        return i;
    }

    /**
     * The number is written as a quoted literal, and when no row has the UUID the UPDATE changes
     * nothing.
     */
    public static void setPunkte(String uuid, Integer punkte) {
        MySQL.update("UPDATE superjump_user SET PUNKTE= '" + punkte + "' WHERE UUID= '" + uuid + "';");
    }

    public static void setGefallen(String uuid, Integer gefallen) {
        MySQL.update("UPDATE superjump_user SET GEFALLEN= '" + gefallen + "' WHERE UUID= '" + uuid + "';");
    }

    /**
     * Reads and then writes in two separate statements. For example, PUNKTE 5 with addPunkte(uuid,
     * 3) writes 8.
     */
    public static void addPunkte(String uuid, Integer punkte) {
        setPunkte(uuid, getPunkte(uuid) + punkte);
    }

    public static void addGefallen(String uuid, Integer gefallen) {
        setGefallen(uuid, getGefallen(uuid) + gefallen);
    }

    /**
     * There is no lower bound: PUNKTE 2 with removePunkte(uuid, 5) writes -3.
     */
    public static void removePunkte(String uuid, Integer punkte) {
        setPunkte(uuid, getPunkte(uuid) - punkte);
    }

    /**
     * Works like removePunkte but for GEFALLEN, also with no lower bound.
     */
    public static void removeGefallen(String uuid, Integer gefallen) {
        setGefallen(uuid, getGefallen(uuid) - gefallen);
    }
}
