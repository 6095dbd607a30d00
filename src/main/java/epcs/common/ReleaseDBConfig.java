/*
 * Loads simulator types and their database names from a properties-format file and serves lookups
 * between simulators, release lists, database names and display labels.
 * readDBReleaseConfigFromFile must run before the lookup getters, which otherwise return an empty
 * list or null; prepareSUTList separately fills a fixed list of system-under-test names. All state
 * is static and shared.
 */
package epcs.common;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;

public class ReleaseDBConfig {
    /**
     * Relative, so it resolves against the working directory; Properties.load parses it as
     * key=value text.
     */
    private static String dbConfigFile = "configs/release_db_config.cfg";

    /**
     * Keyed by trimmed simulator type; holds release labels for EPC Call Simulator and normalized
     * database names for other types.
     */
    private static Map<String, List<String>> mapSimToDBRelease = new HashMap<String, List<String>>();
    private static List<String> listSimulators = new ArrayList<String>();
    /**
     * Both maps span all simulators, so a database name read twice keeps the last pairing written.
     */
    private static Map<String, String> mapDisplayNameToDB = new HashMap<String, String>();
    private static Map<String, String> mapDBToDisplayName = new HashMap<String, String>();

    private static List<String> listSUT = new ArrayList<String>();
    private static List<String> listSim = new ArrayList<String>();

    /**
     * Appends on every call, so a second call duplicates all 13 names; always returns true.
     */
    public static boolean prepareSUTList() {
        listSUT.add("AMF");
        listSUT.add("MME");
        listSUT.add("S-GW");
        listSUT.add("P-GW");
        listSUT.add("MME+S-GW");
        listSUT.add("MME+S-GW+P-GW");
        listSUT.add("S-GW+P-GW");

        listSUT.add("Src_MME");
        listSUT.add("Tar_MME");
        listSUT.add("Src_SGW");
        listSUT.add("Tar_SGW");
        listSUT.add("PGW_HO");

        listSUT.add("MBMS-GW");
        
        return true;
    }
    /**
     * Returns the shared list itself, not a copy.
     */
    public static List<String> getSUTList() {
        return listSUT;
    }
    
    /**
     * Any exception, such as a missing file or a missing simulator_type or db_ key making split
     * run on null, prints a stack trace and returns false, keeping entries stored before it. Maps
     * are not cleared, so reloading adds to them.
     */
    public static boolean readDBReleaseConfigFromFile() {
        Properties config = new Properties();
        try {
            config.load(new FileInputStream(new File(dbConfigFile)));
            
            // Commas may carry surrounding spaces, e.g. "EPC Call Simulator , X" gives two
            // entries; Arrays.asList makes the list fixed-size.
            listSimulators = Arrays.asList(config.getProperty("simulator_type").split("\\s*,\\s*"));
            if ( listSimulators.size() != 0 ) {
            	// Derive the DB list from the simulator list (from above)
                for(String key : listSimulators) {
                    String simType = key.trim(); 
                    // E.g. EPC Call Simulator becomes db_epc_call_simulator: lower-cased, double
                    // spaces made single, spaces made underscores.
                    String dbType = "db_" + simType.toLowerCase().replaceAll("  ", " ").replaceAll(" ", "_");
                    String[] dbNames = config.getProperty(dbType).split(",");
                    if(dbNames.length != 0) {
                        List<String> dbList = new ArrayList<String>();
                        if(simType.equals("EPC Call Simulator")) {
                            for(String db: dbNames) {
                                String release = "";
                                // Same normalization, so EPC_March_DB matches epc_march_db below.
                                db = db.trim().toLowerCase().replaceAll("  ", " ").replaceAll(" ", "_");
                                if(db.equals("epcdb")) {
                                    release = "Dec'08 Spec(R8)";
                                } else if(db.equals("epc_march_db")) {
                                    release = "Mar'09 Spec(R8)";
                                } else if(db.equals("epc_rel9_db")) {
                                    release = "Dec'09 Spec(R9)";
                                } else if(db.equals("epc_mar10_rel9_db")) {
                                    release = "Mar'10 Spec(R9)";
                                }else if(db.equals("ngc_rel15_db")) {
                                    release = "5G Sept Spec(R15)";
                                }else if(db.equals("ngc_rel15_dec_spec_db")) {
                                    release = "5G Dec Spec(R15)";
                                } else if(db.equals("epc_rel15_db_srib")) {
                                	release = "Rel-15 SRIB DB(R15)";
                                }else {
                                    // Other names take their first run of digits, e.g.
                                    // ngc_rel16_db gives 5G Rel-16 Spec(R16) and epc_rel17_db
                                    // gives Rel-17 Spec(R17); with no digits nextInt throws,
                                    // release stays empty and the name is dropped.
                                    try {
                                        if(db.contains("ngc")) {
                                            int version = new Scanner(db).useDelimiter("[^0-9]+").nextInt();
                                            release = "5G Rel-"+version+" Spec(R"+version+")";;
                                        }else {
                                            int version = new Scanner(db).useDelimiter("[^0-9]+").nextInt();
                                            release = "Rel-"+version+" Spec(R"+version+")";
                                        }
                                        
                                    } catch(Exception e) {
                                        // just continue.... pick up unknowns and ignore
                                    }
                                }
                                // Only entries with a label reach the list and both maps.
                                if(release != null && !release.isEmpty()) {
                                    dbList.add(release);
                                    mapDisplayNameToDB.put(release, db);
                                    mapDBToDisplayName.put(db, release);
                                }
                            }
                        } else {
                            // Other simulators use the normalized name as its own label.
                            for(String db: dbNames) {
                                db = db.trim().toLowerCase().replaceAll("  ", " ").replaceAll(" ", "_");
                                dbList.add(db);
                                mapDisplayNameToDB.put(db, db);
                                mapDBToDisplayName.put(db, db);
                            }
                        }
                        // Replaces any earlier list for the same type.
                        mapSimToDBRelease.put(simType, dbList);
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    
    public static List<String> getSimulatorList() {
        return listSimulators;
    }
    
    /**
     * Takes the trimmed name; returns null for an unknown simulator.
     */
    public static List<String> getReleaseListForSimulator(String simulator) {
        return mapSimToDBRelease.get(simulator);
    }
    
    public static String getDBForDisplayName(String displayName) {
        return mapDisplayNameToDB.get(displayName);
    }
    
    public static String getDisplayNameForDB(String dbName) {
        return mapDBToDisplayName.get(dbName);
    }
}
