// Stand-in for the app's own REST server and for Google's maps web services (not available here).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The app's REST paths (under /api/). Users and trips are kept as string maps whose keys are the
 * UserData and TripData JSON keys, so they go out as they are stored. Every answer is computed
 * from the form fields and this state; all access is synchronized.
 */
class AppApi {

    /**
     * Values of a trip's Estado_servicio. Only WAITING trips are offered by available and can be
     * taken by separateTrip.
     */
    static final String WAITING = "Servicio En Espera";
    static final String SEPARATED = "Servicio Separado";
    static final String CODE_CONFIRMED = "Codigo Confirmado";
    static final String IN_COURSE = "Servicio En Curso";
    static final String FINISHED = "Servicio Finalizado";
    static final String CANCELED = "Servicio Cancelado";

    private static final String SUCCESS = "success";
    private static final String ERROR = "error";
    private static final String NO_TRIP = "El servicio no existe";
    private static final String NO_USER = "El usuario no existe";
    private static final String NO_CARD = "No tiene una tarjeta registrada";

    /**
     * Dates and hours come out in Bogotá time whatever the host's zone is.
     */
    private static final ZoneId ZONE = ZoneId.of("America/Bogota");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm").withZone(ZONE);
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("HH:mm").withZone(ZONE);
    private static final DateTimeFormatter CREATED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZONE);

    private static final Gson GSON = new Gson();
    private final Seed seed;
    /** Users by Id; passwords by Id, kept apart so they never go out. */
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    /** Trips by numeric Id, oldest first. */
    private final TreeMap<Integer, Map<String, String>> trips = new TreeMap<>();
    /** Cards by document number. */
    private final Map<String, Map<String, String>> cards = new HashMap<>();
    private final List<Map<String, String>> ratings = new ArrayList<>();
    private final List<Map<String, String>> cancelReasons = new ArrayList<>();
    private final List<Map<String, String>> panicAlerts = new ArrayList<>();
    private final List<Map<String, String>> claims = new ArrayList<>();
    private int nextUserId = 1;
    private int nextTripId = 1;
    /** "http://<Host>/api/" of the request being answered; relative Pictures go out under it. */
    private String apiBase = "";

    AppApi(Seed seed) {
        this.seed = seed;
        for (Map<String, String> entry : seed.users) {
            Map<String, String> user = new LinkedHashMap<>(entry);
            // The password leaves the user map here, so userJson never sends it. The seed entry
            // was copied on the line above, so the seed itself is left unchanged.
            passwords.put(user.get("Id"), user.remove("password"));
            users.put(user.get("Id"), user);
            // Registered Ids continue after the highest seeded one: seeded Ids 1 and 5 give 6. A
            // non-numeric seeded Id throws here.
            nextUserId = Math.max(nextUserId, Integer.parseInt(user.get("Id")) + 1);
        }
    }

    /**
     * Answers the path after /api/, or null when the path is unknown. apiBase is this server's API
     * address as the client reached it ("http://<Host>/api/").
     */
    synchronized String handle(String path, Map<String, String> f, String apiBase) {
        // Kept for userJson during this call. handle is synchronized, so no other request changes
        // it meanwhile.
        this.apiBase = apiBase;
        JsonElement answer;
        switch (path) {
            case "user/login": answer = login(f); break;
            case "user/register": answer = register(f); break;
            case "user/forgot_password": answer = forgotPassword(f); break;
            case "user/update": answer = update(f); break;
            case "user/get_by_id": answer = userById(f); break;
            case "user/cancel_trip": answer = cancelTrip(f); break;
            case "user/validate_code": answer = validateCode(f); break;
            case "user/claim": answer = store(claims, f, "Reclamo enviado"); break;
            case "trip/create": answer = createTrip(f); break;
            case "trip/status": answer = tripStatus(f); break;
            case "trip/info": answer = tripInfo(f); break;
            case "trip/driver_position": answer = driverPosition(f); break;
            case "trip/change_status":
            case "driver/change_status": answer = changeStatus(f); break;
            case "trip/rate": answer = rate(f); break;
            case "trip/available": answer = available(f); break;
            case "trip/end": answer = endTrip(f); break;
            case "trip/save_locations": answer = saveLocations(f); break;
            case "trip/cancel_reason": answer = store(cancelReasons, f, "Motivo de cancelación registrado"); break;
            case "trip/panic_alert": answer = store(panicAlerts, f, "Alerta enviada"); break;
            case "trip/measure_distance": answer = measureDistance(f); break;
            case "history/user": answer = history(f, "Usuario", "userIdentifier"); break;
            case "history/driver": answer = history(f, "Conductor", "driverIdentifier"); break;
            case "driver/get_by_id": answer = driverById(f); break;
            case "driver/separate_trip": answer = separateTrip(f); break;
            case "driver/position": answer = setDriverPosition(f); break;
            case "payment/calculate_charge": answer = calculateCharge(f); break;
            case "payment/charges_by_business": answer = chargesByBusiness(f); break;
            case "payment/register_card": answer = registerCard(f); break;
            case "payment/has_card": answer = hasCard(f); break;
            case "payment/remove_card": answer = removeCard(f); break;
            case "coupon/validate": answer = validateCoupon(f); break;
            case "app/version": answer = variable(f); break;
            default: return null;
        }
        return answer.toString();
    }

    // ---------------------------------------------------------------- users

    private JsonObject login(Map<String, String> f) {
        Map<String, String> user = userByUsername(v(f, "username"));
        // The username match ignores case, but the password must match exactly.
        if (user == null || !passwords.get(user.get("Id")).equals(v(f, "password"))) {
            return error("Usuario o contraseña incorrectos");
        }
        // Each login replaces the token, and it is stored in the user map, so later user answers
        // carry the newest one.
        user.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject answer = ok("Bienvenido " + user.get("Nombre"));
        answer.add("userData", userJson(user));
        return answer;
    }

    private JsonObject register(Map<String, String> f) {
        String username = v(f, "Username");
        // The duplicate check ignores case, the same way login looks users up.
        if (userByUsername(username) != null) {
            return error("El usuario " + username + " ya está registrado");
        }
        // Two missing passwords both read as "" and so match.
        if (!v(f, "password").equals(v(f, "passwordConfirm"))) {
            return error("Las contraseñas no coinciden");
        }
        // The Id is taken only after both checks, so a refused registration uses up none.
        String id = String.valueOf(nextUserId++);
        Map<String, String> user = new LinkedHashMap<>();
        user.put("Id", id);
        user.put("access_token", "");
        user.put("Nombre", v(f, "Nombre"));
        user.put("Celular", v(f, "Celular"));
        user.put("Username", username);
        user.put("Usuario_documento", v(f, "usuario_documento"));
        user.put("Tipo_documento", v(f, "tipo_documento"));
        // Every registered account is a passenger with no card and no business.
        user.put("userType", "Usuario");
        user.put("business_id", "0");
        user.put("has_credit_card", "false");
        user.put("Licencia", "");
        user.put("Placa", "");
        user.put("Nombre_tipo_vehiculo", "");
        // Stored relative, and made absolute only when sent, by userJson.
        user.put("Picture", "Pictures/person.png");
        users.put(id, user);
        passwords.put(id, v(f, "password"));
        JsonObject answer = ok("Usuario registrado");
        answer.add("userData", userJson(user));
        return answer;
    }

    private JsonObject forgotPassword(Map<String, String> f) {
        String email = v(f, "Email");
        if (userByUsername(email) == null) {
            return error("El correo " + email + " no está registrado");
        }
        return ok("Se enviaron a " + email + " las instrucciones para recuperar la contraseña");
    }

    private JsonObject update(Map<String, String> f) {
        Map<String, String> user = users.get(v(f, "Id"));
        if (user == null) {
            return error(NO_USER);
        }
        // Only the exact text "true" counts; otherwise the password fields are ignored.
        boolean changePassword = "true".equals(f.get("updatePassword"));
        if (changePassword && !v(f, "password").equals(v(f, "passwordConfirm"))) {
            return error("Las contraseñas no coinciden");
        }
        // Only the fields that were sent are changed; the others keep their values.
        copy(f, "tipo_documento", user, "Tipo_documento");
        copy(f, "Nombre", user, "Nombre");
        copy(f, "Celular", user, "Celular");
        copy(f, "Username", user, "Username");
        copy(f, "usuario_documento", user, "Usuario_documento");
        copy(f, "Picture", user, "Picture");
        if (changePassword) {
            passwords.put(user.get("Id"), v(f, "password"));
        }
        JsonObject answer = ok("Datos actualizados");
        answer.add("userData", userJson(user));
        return answer;
    }

    private JsonObject userById(Map<String, String> f) {
        Map<String, String> user = users.get(v(f, "userIdentifier"));
        if (user == null) {
            return error(NO_USER);
        }
        JsonObject answer = ok("");
        // This answer holds the user in a one-element array, while login, register and update send
        // an object.
        answer.add("userData", userList(user));
        return answer;
    }

    private JsonObject driverById(Map<String, String> f) {
        Map<String, String> driver = users.get(v(f, "driverIdentifier"));
        if (driver == null) {
            return error("El conductor no existe");
        }
        JsonObject answer = ok("");
        answer.add("driverData", userList(driver));
        return answer;
    }

    private Map<String, String> userByUsername(String username) {
        for (Map<String, String> user : users.values()) {
            if (user.get("Username").equalsIgnoreCase(username)) {
                return user;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- trips

    private JsonObject createTrip(Map<String, String> f) {
        // An unknown passenger still gets a trip, with an empty UsernameUsuario.
        int id = nextTripId++;
        Map<String, String> passenger = users.get(v(f, "Usuario"));
        // Fecha_solicitud is in epoch seconds. If it is missing or unreadable, the current time is
        // used.
        long requested = parseLong(f.get("Fecha_solicitud"), now());
        Map<String, String> trip = new LinkedHashMap<>();
        trip.put("Id", String.valueOf(id));
        trip.put("Usuario", v(f, "Usuario"));
        trip.put("UsernameUsuario", passenger == null ? "" : passenger.get("Nombre"));
        for (String key : new String[]{"Direccion_origen", "Direccion_destino", "Coor_origen_usuario",
                "Coor_destino_usuario", "Fecha_solicitud", "Id_tipo_servicio", "id_tipo_vehiculo",
                "Cantidad_pasajeros", "is_airport_service", "business_identifier", "paymentMethod",
                "couponIdentifier"}) {
            copy(f, key, trip, key);
        }
        // The form's perHours field is stored under service_per_hours.
        copy(f, "perHours", trip, "service_per_hours");
        trip.put("Fecha_programada", DATE.format(Instant.ofEpochSecond(requested)));
        trip.put("Hora_programada", HOUR.format(Instant.ofEpochSecond(requested)));
        // created_at is when the server got the request, not the requested time.
        trip.put("created_at", CREATED.format(Instant.now()));
        trip.put("Estado_servicio", WAITING);
        trips.put(id, trip);
        JsonObject answer = ok("Servicio creado");
        answer.addProperty("tripIdentifier", id);
        answer.addProperty("tripStatus", WAITING);
        return answer;
    }

    private JsonObject tripStatus(Map<String, String> f) {
        Map<String, String> trip = trip(f);
        if (trip == null) {
            return error(NO_TRIP);
        }
        return withStatus(ok(""), trip);
    }

    private JsonObject tripInfo(Map<String, String> f) {
        Map<String, String> trip = trip(f);
        if (trip == null) {
            return error(NO_TRIP);
        }
        JsonObject answer = ok("");
        answer.add("tripData", listOf(trip));
        return answer;
    }

    /** The driver's last stored position, or where the driver was when taking the trip. */
    private JsonObject driverPosition(Map<String, String> f) {
        Map<String, String> trip = trip(f);
        if (trip == null) {
            return error(NO_TRIP);
        }
        String position = lastDriverPosition(trip);
        // "No position yet" is reason success with result "false", unlike an unknown trip, which
        // is an error.
        if (position.isEmpty()) {
            return answer(SUCCESS, "false", "El conductor aún no ha enviado su posición");
        }
        JsonObject answer = ok("");
        answer.addProperty("driverPosition", position);
        return answer;
    }

    private JsonObject changeStatus(Map<String, String> f) {
        Map<String, String> trip = trip(f);
        if (trip == null) {
            return error(NO_TRIP);
        }
        String status = v(f, "status");
        // Any status text is accepted. Reaching IN_COURSE resets Fecha_comienzo, which
        // measureDistance counts from.
        trip.put("Estado_servicio", status);
        if (IN_COURSE.equals(status)) {
            trip.put("Fecha_comienzo", String.valueOf(now()));
        }
        return withStatus(ok("Estado actualizado"), trip);
    }

    /** The code is the last two digits of the trip passenger's mobile number. */
    private JsonObject validateCode(Map<String, String> f) {
        Map<String, String> trip = trip(f);
        if (trip == null) {
            return error(NO_TRIP);
        }
        Map<String, String> passenger = users.get(trip.get("Usuario"));
        String mobile = passenger == null ? "" : passenger.get("Celular");
        // For a mobile of "3001234567" the code is "67". A mobile of two characters or fewer is
        // used whole.
        String expected = mobile.length() > 2 ? mobile.substring(mobile.length() - 2) : mobile;
        // An empty expected code never matches. A wrong code leaves the status unchanged.
        if (expected.isEmpty() || !expected.equals(v(f, "code"))) {
            return answer(SUCCESS, "false", "El código no es correcto");
        }
        trip.put("Estado_servicio", CODE_CONFIRMED);
        return withStatus(ok("Código confirmado"), trip);
    }

    private JsonObject cancelTrip(Map<String, String> f) {
        Map<String, String> trip = trip(f);
        if (trip == null) {
            return error(NO_TRIP);
        }
        // Cancels from any state. The reason arrives separately through trip/cancel_reason.
        trip.put("Estado_servicio", CANCELED);
        return ok("Servicio cancelado");
    }

    /** The oldest waiting trip that the driver has not skipped. */
    private JsonObject available(Map<String, String> f) {
        List<String> skipped = new ArrayList<>();
        // Ids are trimmed, so "3, 5" works. A missing field gives one empty id, which matches no
        // trip.
        for (String id : v(f, "skipServices").split(",")) {
            skipped.add(id.trim());
        }
        // TreeMap order is ascending Id, so the first match is the oldest trip.
        for (Map<String, String> trip : trips.values()) {
            if (WAITING.equals(trip.get("Estado_servicio")) && !skipped.contains(trip.get("Id"))) {
                JsonObject answer = ok("Hay un servicio disponible");
                // A single object here, while trip/info sends tripData as an array.
                answer.add("availableServices", GSON.toJsonTree(trip));
                return answer;
            }
        }
        return answer(SUCCESS, "false", "No hay servicios disponibles");
    }

    private JsonObject separateTrip(Map<String, String> f) {
        Map<String, String> trip = trip(f);
        if (trip == null) {
            return error(NO_TRIP);
        }
        // Only a waiting trip can be taken. handle is synchronized, so two drivers cannot both get
        // it.
        if (!WAITING.equals(trip.get("Estado_servicio"))) {
            return error("El servicio ya fue tomado por otro conductor");
        }
        Map<String, String> driver = users.get(v(f, "driverIdentifier"));
        trip.put("Conductor", v(f, "driverIdentifier"));
        trip.put("UsernameConductor", driver == null ? "" : driver.get("Nombre"));
        // Where the driver was on taking the trip. lastDriverPosition falls back to it.
        trip.put("Coor_origen_conductor", v(f, "Coor_origen_conductor"));
        trip.put("Estado_servicio", SEPARATED);
        return ok("Servicio asignado");
    }

    private JsonObject setDriverPosition(Map<String, String> f) {
        Map<String, String> trip = trip(f);
        if (trip == null) {
            return error(NO_TRIP);
        }
        // The driver's latest position, overwritten on every call.
        trip.put("Coor_destino_conductor", v(f, "Coor_destino_conductor"));
        return ok("Posición actualizada");
    }

    private JsonObject saveLocations(Map<String, String> f) {
        Map<String, String> trip = trip(f);
        if (trip == null) {
            return error(NO_TRIP);
        }
        // Stored as sent. routePoints later treats unreadable text as an empty route.
        trip.put("Coordenadas_viaje", v(f, "tripLocations"));
        return ok("Recorrido guardado");
    }

    /**
     * Distance in km along the stored route, or from the pick-up point to the driver's position
     * when the route has fewer than two points; minutes since the trip started (or was requested).
     */
    private JsonObject measureDistance(Map<String, String> f) {
        Map<String, String> trip = trip(f);
        if (trip == null) {
            return error(NO_TRIP);
        }
        double km = 0;
        List<double[]> route = routePoints(trip.get("Coordenadas_viaje"));
        // Three route points add two legs; with fewer than two, the straight distance from pick-up
        // to driver is used.
        if (route.size() >= 2) {
            for (int i = 1; i < route.size(); i++) {
                km += MapsApi.distanceKm(route.get(i - 1), route.get(i));
            }
        } else {
            double[] origin = locationPoint(trip.get("Coor_origen_usuario"));
            double[] driver = locationPoint(lastDriverPosition(trip));
            // If either point is unreadable, the distance stays 0.
            if (origin != null && driver != null) {
                km = MapsApi.distanceKm(origin, driver);
            }
        }
        // Timing starts at Fecha_comienzo, then Fecha_solicitud, then now, which gives 0 minutes.
        long start = parseLong(trip.get("Fecha_comienzo"), parseLong(trip.get("Fecha_solicitud"), now()));
        // A start in the future counts as 0, never as a negative duration.
        double minutes = Math.max(0, now() - start) / 60.0;
        JsonObject answer = ok("");
        // Two decimals for km and one for minutes: 3.456 km gives 3.46, and 12.34 min gives 12.3.
        answer.addProperty("distance", Math.round(km * 100) / 100.0);
        answer.addProperty("distance_measure", "km");
        answer.addProperty("duration", Math.round(minutes * 10) / 10.0);
        answer.addProperty("duration_measure", "min");
        return answer;
    }

    private JsonObject endTrip(Map<String, String> f) {
        Map<String, String> trip = trip(f);
        if (trip == null) {
            return error(NO_TRIP);
        }
        // Only the keys that were sent overwrite the trip. The end time comes from the server
        // clock.
        for (String key : new String[]{"Coordenadas_viaje", "Coor_destino_conductor", "Duracion_viaje",
                "Costo", "Distancia"}) {
            copy(f, key, trip, key);
        }
        trip.put("Fecha_final", String.valueOf(now()));
        trip.put("Estado_servicio", FINISHED);
        return withStatus(ok("Servicio finalizado"), trip);
    }

    private JsonObject rate(Map<String, String> f) {
        for (String key : new String[]{"howLooks", "howDriverLooks", "serviceToCustomer"}) {
            // A missing or non-numeric rating reads as 0 and is refused, as is 6.
            long rating = parseLong(f.get(key), 0);
            if (rating < 1 || rating > 5) {
                return error("La calificación debe estar entre 1 y 5");
            }
        }
        return store(ratings, f, "Gracias por calificar el servicio");
    }

    /** Trips whose tripKey equals the form's idField, newest first, one page. */
    private JsonArray history(Map<String, String> f, String tripKey, String idField) {
        String id = v(f, idField);
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> trip : trips.descendingMap().values()) {
            // An empty id matches nothing, so a request without it gets an empty list.
            if (!id.isEmpty() && id.equals(trip.get(tripKey))) {
                found.add(trip);
            }
        }
        // page is at least 1, and limit defaults to every match.
        long page = Math.max(1, parseLong(f.get("page"), 1));
        long limit = parseLong(f.get("limit"), found.size());
        JsonArray list = new JsonArray();
        // With 7 matches, page 2 and limit 3 give indexes 3 to 5. A limit of 0 gives an empty
        // page.
        for (int i = (int) ((page - 1) * limit); i < found.size() && i < page * limit; i++) {
            list.add(GSON.toJsonTree(found.get(i)));
        }
        return list;
    }

    /** Keeps a copy of the form (claims, ratings, cancel reasons, panic alerts) and acknowledges it. */
    private JsonObject store(List<Map<String, String>> into, Map<String, String> f, String message) {
        Map<String, String> copy = new LinkedHashMap<>(f);
        // This overwrites any created_at the form sent.
        copy.put("created_at", CREATED.format(Instant.now()));
        into.add(copy);
        return ok(message);
    }

    private Map<String, String> trip(Map<String, String> f) {
        try {
            // A missing or non-numeric id gives null, answered like an unknown trip.
            return trips.get(Integer.parseInt(v(f, "tripIdentifier").trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String lastDriverPosition(Map<String, String> trip) {
        // The newest position is used, then the one from taking the trip, then "".
        String position = trip.get("Coor_destino_conductor");
        if (position == null || position.isEmpty()) {
            position = trip.get("Coor_origen_conductor");
        }
        return position == null ? "" : position;
    }

    /** Route JSON [{"lat":"4.71","long":"-74.04",...}, ...] -> points; unreadable gives none. */
    private static List<double[]> routePoints(String json) {
        List<double[]> points = new ArrayList<>();
        try {
            // Null text parses to null and is caught below. "lat" and "long" may be numbers or
            // numeric strings.
            for (JsonElement item : GSON.fromJson(json, JsonElement.class).getAsJsonArray()) {
                JsonObject point = item.getAsJsonObject();
                points.add(new double[]{point.get("lat").getAsDouble(), point.get("long").getAsDouble()});
            }
        } catch (RuntimeException e) {
            // A single bad point empties the whole route, not just itself.
            points.clear();
        }
        return points;
    }

    /** Location text {"lat": 4.71,"long": -74.04} -> point; null when unreadable. */
    private static double[] locationPoint(String json) {
        try {
            JsonObject point = GSON.fromJson(json, JsonElement.class).getAsJsonObject();
            return new double[]{point.get("lat").getAsDouble(), point.get("long").getAsDouble()};
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- payments, coupons, variables

    private JsonObject calculateCharge(Map<String, String> f) {
        String fixed = v(f, "fixedDestination");
        // Empty or "none" means a metered charge; any other destination must have a fixed price in
        // the seed.
        if (!fixed.isEmpty() && !fixed.equals("none")) {
            Integer price = seed.fixedDestinations.get(fixed);
            if (price == null) {
                return chargeError("El destino " + fixed + " no tiene tarifa fija");
            }
            return charge(price);
        }
        double km;
        double minutes;
        try {
            km = Double.parseDouble(v(f, "kilometers"));
            minutes = Double.parseDouble(v(f, "minutes"));
        } catch (NumberFormatException e) {
            return chargeError("Los datos para calcular la tarifa no son válidos");
        }
        Seed.Tariffs t = seed.tariffs;
        double charge;
        if ("true".equals(f.get("perHours"))) {
            // Started hours are charged in full: 61 minutes bill 2 hours, and 0 minutes bill
            // nothing.
            charge = t.perHour * Math.ceil(minutes / 60.0);
        } else {
            // The minimum applies here. With base 2000, 5 km at 1000, 10 min at 100 and minimum
            // 9000, the sum 8000 becomes 9000.
            charge = Math.max(t.minimum, t.base + km * t.perKm + minutes * t.perMinute);
        }
        // Rounded to whole units.
        return charge((int) Math.round(charge));
    }

    /** Sum of the cost of the finished trips billed to the business. */
    private JsonObject chargesByBusiness(Map<String, String> f) {
        String business = v(f, "business_identifier");
        double total = 0;
        for (Map<String, String> trip : trips.values()) {
            // Only finished trips whose business_identifier equals the request's count.
            if (FINISHED.equals(trip.get("Estado_servicio")) && business.equals(trip.get("business_identifier"))) {
                try {
                    // A missing Costo reads as "" and adds nothing.
                    total += Double.parseDouble(v(trip, "Costo"));
                } catch (NumberFormatException e) {
                    // a trip without a readable cost adds nothing
                }
            }
        }
        return charge((int) Math.round(total));
    }

    /** A charge error: "result" is an object in charge answers, so it is left out. */
    private static JsonObject chargeError(String message) {
        JsonObject answer = error(message);
        answer.remove("result");
        return answer;
    }

    private JsonObject charge(int value) {
        JsonObject result = new JsonObject();
        result.addProperty("charge", value);
        JsonObject answer = ok("Tarifa calculada");
        answer.add("result", result);
        return answer;
    }

    private JsonObject registerCard(Map<String, String> f) {
        // Spaces are dropped first, so "4111 1111 1111 1111" passes.
        String number = v(f, "cardNumber").replace(" ", "");
        if (!number.matches("\\d{14,16}")) {
            return error("El número de tarjeta no es válido");
        }
        String document = v(f, "documentNumber");
        Map<String, String> card = new LinkedHashMap<>();
        card.put("cardNumber", number);
        card.put("documento", document);
        card.put("userIdentifier", v(f, "userIdentifier"));
        card.put("cardName", v(f, "cardName"));
        card.put("cardType", v(f, "cardType"));
        card.put("expirationDate", v(f, "expirationDate"));
        // Keyed by document, so a second card for the same document replaces the first.
        cards.put(document, card);
        Map<String, String> user = users.get(v(f, "userIdentifier"));
        // The flag is changed only for a user that exists.
        if (user != null) {
            user.put("has_credit_card", "true");
        }
        return ok("Tarjeta registrada");
    }

    private JsonObject hasCard(Map<String, String> f) {
        Map<String, String> card = cards.get(v(f, "documento"));
        if (card == null) {
            JsonObject answer = answer(SUCCESS, "false", NO_CARD);
            answer.addProperty("has_cc", false);
            return answer;
        }
        String number = card.get("cardNumber");
        JsonObject info = new JsonObject();
        // registerCard stores only 14 to 16 digits, so there are always four to show.
        info.addProperty("cardNumber", "**** **** **** " + number.substring(number.length() - 4));
        info.addProperty("documento", card.get("documento"));
        JsonObject answer = ok("");
        answer.addProperty("has_cc", true);
        answer.add("tc_info", info);
        return answer;
    }

    private JsonObject removeCard(Map<String, String> f) {
        // Removal is by document, and the flag is cleared on the user who registered the card.
        Map<String, String> card = cards.remove(v(f, "documento"));
        if (card == null) {
            return error(NO_CARD);
        }
        Map<String, String> user = users.get(card.get("userIdentifier"));
        if (user != null) {
            user.put("has_credit_card", "false");
        }
        JsonObject answer = ok("Tarjeta eliminada");
        answer.addProperty("has_cc", false);
        return answer;
    }

    private JsonObject validateCoupon(Map<String, String> f) {
        String reference = v(f, "coupon");
        String expiry = seed.coupons.get(reference);
        if (expiry == null) {
            return error("El cupón no existe");
        }
        // The coupon's date is ISO yyyy-MM-dd. It stays valid until 23:59:59 of that day in Bogotá
        // time, because this is the next midnight minus one second.
        long expiration = LocalDate.parse(expiry).plusDays(1).atStartOfDay(ZONE).toEpochSecond() - 1;
        if (expiration <= now()) {
            return error("El cupón ha expirado");
        }
        JsonObject data = new JsonObject();
        data.addProperty("reference", reference);
        // Sent as epoch seconds.
        data.addProperty("expiration_date", expiration);
        JsonObject answer = ok("Cupón válido");
        answer.add("counponData", data);
        return answer;
    }

    private JsonObject variable(Map<String, String> f) {
        String value = seed.variables.get(v(f, "var_name"));
        if (value == null) {
            return error("La variable no existe");
        }
        JsonObject variables = new JsonObject();
        variables.addProperty("var_value", value);
        JsonObject answer = ok("");
        answer.add("variables", variables);
        return answer;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject answer(String reason, String result, String message) {
        JsonObject messages = new JsonObject();
        messages.addProperty("generic", message);
        JsonObject answer = new JsonObject();
        // Every answer has reason, messages.generic and result. result is "true" or "false" except
        // in charge answers.
        answer.addProperty("reason", reason);
        answer.add("messages", messages);
        answer.addProperty("result", result);
        return answer;
    }

    private static JsonObject ok(String message) {
        return answer(SUCCESS, "true", message);
    }

    private static JsonObject error(String message) {
        return answer(ERROR, "false", message);
    }

    private static JsonObject withStatus(JsonObject answer, Map<String, String> trip) {
        answer.addProperty("tripStatus", trip.get("Estado_servicio"));
        // Sent as a number, though the Id is stored as a string.
        answer.addProperty("tripIdentifier", Integer.parseInt(trip.get("Id")));
        return answer;
    }

    private JsonArray listOf(Map<String, String> item) {
        JsonArray list = new JsonArray();
        list.add(GSON.toJsonTree(item));
        return list;
    }

    /** A user as it goes out: a relative Picture becomes an absolute URL under apiBase (stored data stays). */
    private JsonObject userJson(Map<String, String> user) {
        // The map goes out whole, access_token included. Passwords are never in it.
        JsonObject json = GSON.toJsonTree(user).getAsJsonObject();
        String picture = user.get("Picture");
        // Values containing "://" are already absolute and stay as they are; "Pictures/person.png"
        // becomes apiBase followed by it.
        if (picture != null && !picture.isEmpty() && !picture.contains("://")) {
            json.addProperty("Picture", apiBase + picture);
        }
        return json;
    }

    private JsonArray userList(Map<String, String> user) {
        JsonArray list = new JsonArray();
        list.add(userJson(user));
        return list;
    }

    /** The form value, or "" when the field was not sent. */
    private static String v(Map<String, String> f, String name) {
        String value = f.get(name);
        return value == null ? "" : value;
    }

    private static void copy(Map<String, String> f, String from, Map<String, String> to, String key) {
        // A field sent empty still overwrites; only an absent one leaves the target unchanged.
        if (f.containsKey(from)) {
            to.put(key, f.get(from));
        }
    }

    private static long parseLong(String text, long fallback) {
        try {
            // Null text throws inside the try and gives the fallback; surrounding spaces are
            // trimmed.
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static long now() {
        // Epoch seconds, the unit of every time stored in trips.
        return System.currentTimeMillis() / 1000;
    }
}
