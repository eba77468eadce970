// Stand-in for the app's own REST server and for Google's maps web services (not available here).
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

/**
 * The contents of seed.json, read with Gson; field names are the file's keys.
 */
class Seed {

    /** Accounts with the UserData keys plus "password". */
    List<Map<String, String>> users;
    Tariffs tariffs;
    /** Fixed destination label -> price. */
    Map<String, Integer> fixedDestinations;
    /** Coupon reference -> expiry date (yyyy-MM-dd, Bogotá time). */
    Map<String, String> coupons;
    /** Application variables by var_name, e.g. app_version. */
    Map<String, String> variables;
    /** Places for the address search. */
    List<Place> places;

    static class Tariffs {
        double base;
        double perKm;
        double perMinute;
        double perHour;
        double minimum;
    }

    static class Place {
        String formatted_address;
        double lat;
        double lng;
    }

    static Seed load(String path) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Seed.class);
        }
    }
}
