/*
 * Holds one trip record with every value as a String, including distance, cost, passenger count,
 * coordinates and dates, so callers parse numbers and times themselves. Each field name is also
 * its JSON key, matched case-sensitively, which is why the names mix capitalised words such as Id
 * and Costo with lower-case ones such as id_tipo_vehiculo and created_at. getTripDataByJson builds
 * a TripData from one JSON object, and TripStatus holds these records in its tripData list and
 * availableServices field. Accessors only read or assign their field, with no checks or
 * conversion.
 */
package com.draratra.tao.domain.response.trip;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class TripData {

    @Expose
    private String Id;
    @Expose
    private String UsernameConductor;
    @Expose
    private String UsernameUsuario;
    @Expose
    private String Conductor;
    @Expose
    private String Usuario;
    @Expose
    private String Direccion_origen;
    @Expose
    private String Direccion_destino;
    /**
     * Distance, duration and cost stay as raw text, and no unit or number format is enforced here.
     */
    @Expose
    private String Distancia;
    @Expose
    private String Duracion_viaje;
    @Expose
    private String Costo;
    /**
     * The coordinate values stay as text, and this class makes no check on their format.
     */
    @Expose
    private String Coor_origen_usuario;
    @Expose
    private String Coor_destino_usuario;
    @Expose
    private String Coor_origen_conductor;
    @Expose
    private String Coor_destino_conductor;
    @Expose
    private String Coordenadas_viaje;
    /**
     * Date and time values stay as text, so parsing them needs whatever format the sender uses;
     * this class does not fix one.
     */
    @Expose
    private String Fecha_solicitud;
    @Expose
    private String Hora_programada;
    @Expose
    private String Fecha_comienzo;
    @Expose
    private String Fecha_final;
    @Expose
    private String Fecha_programada;
    @Expose
    private String Id_tipo_servicio;
    /**
     * This key is lower-case, unlike Id_tipo_servicio, so the JSON key must be id_tipo_vehiculo; a
     * key spelled Id_tipo_vehiculo would leave it null.
     */
    @Expose
    private String id_tipo_vehiculo;
    /**
     * This value is a count but is held as a String, so a missing key gives null, not 0.
     */
    @Expose
    private String Cantidad_pasajeros;
    /**
     * Status text is kept as received, and this class defines no set of allowed values.
     */
    @Expose
    private String Estado_servicio;
    @Expose
    private String Reporte_enviado;
    @Expose
    private String Id_transaction;
    @Expose
    private String Transaction_code;
    @Expose
    private String Import_Identifier;
    /**
     * These values stay as strings, and no conversion to boolean is made.
     */
    @Expose
    private String service_per_hours;
    @Expose
    private String is_airport_service;
    @Expose
    private String created_at;
    @Expose
    private String Tipo_servicio;

    /**
     * Accessor names keep the field's underscores, as in getDireccion_origen, so they read the
     * same as the JSON keys.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getConductor() {
        return Conductor;
    }

    public void setConductor(String conductor) {
        this.Conductor = conductor;
    }

    public String getUsuario() {
        return Usuario;
    }

    public void setUsuario(String usuario) {
        this.Usuario = usuario;
    }

    public String getDireccion_origen() {
        return Direccion_origen;
    }

    public void setDireccion_origen(String direccionOrigen) {
        this.Direccion_origen = direccionOrigen;
    }

    public String getDireccion_destino() {
        return Direccion_destino;
    }

    public void setDireccion_destino(String direccionDestino) {
        this.Direccion_destino = direccionDestino;
    }

    public String getDistancia() {
        return Distancia;
    }

    public void setDistancia(String distancia) {
        this.Distancia = distancia;
    }

    public String getDuracion_viaje() {
        return Duracion_viaje;
    }

    public void setDuracion_viaje(String duracionViaje) {
        this.Duracion_viaje = duracionViaje;
    }

    public String getCosto() {
        return Costo;
    }

    public void setCosto(String costo) {
        this.Costo = costo;
    }

    public String getCoor_origen_usuario() {
        return Coor_origen_usuario;
    }

    public void setCoor_origen_usuario(String coorOrigenUsuario) {
        this.Coor_origen_usuario = coorOrigenUsuario;
    }

    public String getCoor_destino_usuario() {
        return Coor_destino_usuario;
    }

    public void setCoor_destino_usuario(String coorDestinoUsuario) {
        this.Coor_destino_usuario = coorDestinoUsuario;
    }

    public String getCoor_origen_conductor() {
        return Coor_origen_conductor;
    }

    public void setCoor_origen_conductor(String coorOrigenConductor) {
        this.Coor_origen_conductor = coorOrigenConductor;
    }

    public String getCoor_destino_conductor() {
        return Coor_destino_conductor;
    }

    public void setCoor_destino_conductor(String coorDestinoConductor) {
        this.Coor_destino_conductor = coorDestinoConductor;
    }

    public String getCoordenadas_viaje() {
        return Coordenadas_viaje;
    }

    public void setCoordenadas_viaje(String coordenadasViaje) {
        this.Coordenadas_viaje = coordenadasViaje;
    }

    public String getFecha_solicitud() {
        return Fecha_solicitud;
    }

    public void setFecha_solicitud(String fechaSolicitud) {
        this.Fecha_solicitud = fechaSolicitud;
    }

    public String getFecha_comienzo() {
        return Fecha_comienzo;
    }

    public void setFecha_comienzo(String fechaComienzo) {
        this.Fecha_comienzo = fechaComienzo;
    }

    public String getFecha_final() {
        return Fecha_final;
    }

    public void setFecha_final(String fechaFinal) {
        this.Fecha_final = fechaFinal;
    }

    public String getFecha_programada() {
        return Fecha_programada;
    }

    public void setFecha_programada(String fechaProgramada) {
        this.Fecha_programada = fechaProgramada;
    }

    public String getId_tipo_servicio() {
        return Id_tipo_servicio;
    }

    public void setId_tipo_servicio(String idTipoServicio) {
        this.Id_tipo_servicio = idTipoServicio;
    }

    public String getId_tipo_vehiculo() {
        return id_tipo_vehiculo;
    }

    public void setId_tipo_vehiculo(String id_tipo_vehiculo) {
        this.id_tipo_vehiculo = id_tipo_vehiculo;
    }

    public String getCantidad_pasajeros() {
        return Cantidad_pasajeros;
    }

    public void setCantidad_pasajeros(String cantidadPasajeros) {
        this.Cantidad_pasajeros = cantidadPasajeros;
    }

    public String getEstado_servicio() {
        return Estado_servicio;
    }

    public void setEstado_servicio(String estadoServicio) {
        this.Estado_servicio = estadoServicio;
    }

    public String getReporte_enviado() {
        return Reporte_enviado;
    }

    public void setReporte_enviado(String reporteEnviado) {
        this.Reporte_enviado = reporteEnviado;
    }

    public String getId_transaction() {
        return Id_transaction;
    }

    public void setId_transaction(String idTransaction) {
        this.Id_transaction = idTransaction;
    }

    public String getTransaction_code() {
        return Transaction_code;
    }

    public void setTransaction_code(String transactionCode) {
        this.Transaction_code = transactionCode;
    }

    public String getImport_Identifier() {
        return Import_Identifier;
    }

    public void setImport_Identifier(String importIdentifier) {
        this.Import_Identifier = importIdentifier;
    }

    public String getService_per_hours() {
        return service_per_hours;
    }

    public void setService_per_hours(String service_per_hours) {
        this.service_per_hours = service_per_hours;
    }

    public String getIs_airport_service() {
        return is_airport_service;
    }

    public void setIs_airport_service(String is_airport_service) {
        this.is_airport_service = is_airport_service;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUsernameUsuario() {
        return UsernameUsuario;
    }

    public void setUsernameUsuario(String usernameUsuario) {
        UsernameUsuario = usernameUsuario;
    }

    public String getUsernameConductor() {
        return UsernameConductor;
    }

    public void setUsernameConductor(String usernameConductor) {
        UsernameConductor = usernameConductor;
    }

    public String getTipo_servicio() {
        return Tipo_servicio;
    }

    public void setTipo_servicio(String tipoServicio) {
        Tipo_servicio = tipoServicio;
    }

    public String getHora_programada() {
        return Hora_programada;
    }

    public void setHora_programada(String horaProgramada) {
        Hora_programada = horaProgramada;
    }

    /**
     * Parses one JSON object. Gson returns null for null input, throws JsonSyntaxException on
     * malformed JSON, leaves absent keys null and ignores unknown ones.
     */
    public static TripData getTripDataByJson(String json) {
        TripData data = null;
        // A default GsonBuilder does not drop fields that lack @Expose, so every field is filled
        // whether annotated or not; a new Gson is built on each call.
        Gson gson = new GsonBuilder().create();
        // The TypeToken of a non-generic class resolves to the same Type as TripData.class.
        Type collectionType = new TypeToken<TripData>() {
        }.getType();
        // Assigns straight to data, so the null initial value is returned only when Gson itself
        // yields null.
        data = gson.fromJson(json, collectionType);
        return data;
    }
}
