package com.draratra.tao.handlers;

/**
 * Implemented by the activity hosting the login, register and forgot password fragments.
 */
public interface NavigationRegister {

    /**
     * Shows a fragment: 0 login, 1 register, 2 forgot password.
     */
    void changeToFragment(int fragment);

    /**
     * Goes to the login with the email and password of the account just registered.
     */
    void changeToLoginParams(String email, String password);
}
