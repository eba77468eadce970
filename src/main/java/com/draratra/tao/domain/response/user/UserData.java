package com.draratra.tao.domain.response.user;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * A passenger or driver account. Field names are the JSON keys, capitals included, and every
 * value is a string.
 */
public class UserData {
    @Expose
    private String Id;
    @Expose
    private String access_token;
    @Expose
    private String Nombre;
    @Expose
    private String Celular;
    /**
     * The account's email.
     */
    @Expose
    private String Username;
    @Expose
    private String Usuario_documento;
    /**
     * Document type code, "1" to "4" (R.array.document_codes_array).
     */
    @Expose
    private String Tipo_documento;
    /**
     * "Usuario" for a passenger, "Conductor" for a driver.
     */
    @Expose
    private String userType;
    /**
     * "0" when the user belongs to no business.
     */
    @Expose
    private String business_id;
    /**
     * "true" or "false".
     */
    @Expose
    private String has_credit_card;
    @Expose
    private String Licencia;
    @Expose
    private String Placa;
    @Expose
    private String Nombre_tipo_vehiculo;
    @Expose
    private String Picture;

    public String getId() {
        return Id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getNombre() {
        return Nombre;
    }

    public String getCelular() {
        return Celular;
    }

    public String getUsername() {
        return Username;
    }

    public String getUsuario_documento() {
        return Usuario_documento;
    }

    public String getTipo_documento() {
        return Tipo_documento;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * A string: compare it with "0" rather than parsing it as a number.
     */
    public String getBusiness_id() {
        return business_id;
    }

    /**
     * A string, not a boolean: "true".equals(...) tests it and also copes with null.
     */
    public String getHas_credit_card() {
        return has_credit_card;
    }

    /**
     * Keep to "true" or "false", the values the getter's readers expect.
     */
    public void setHas_credit_card(String has_credit_card) {
        this.has_credit_card = has_credit_card;
    }

    public String getLicencia() {
        return Licencia;
    }

    public String getPlaca() {
        return Placa;
    }

    public String getNombre_tipo_vehiculo() {
        return Nombre_tipo_vehiculo;
    }

    public String getPicture() {
        return Picture;
    }

    /**
     * Parses one user object from JSON. An empty string yields null, and malformed JSON makes Gson
     * throw JsonSyntaxException.
     */
    public static UserData getUserByJson(String json) {
        UserData data = null;
        // A plain builder does not honour @Expose, so every field is read, annotated or not. A
        // null json also yields null.
        Gson gson = new GsonBuilder().create();
        // The token gives the plain UserData type; nothing generic is involved.
        Type collectionType = new TypeToken<UserData>() {
        }.getType();
        data = gson.fromJson(json, collectionType);
        return data;
    }
}
