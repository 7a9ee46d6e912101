package co.uk.bradera.amxcommercialv1.auth;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stand-in for the sign-in service, which this app does not hold: nobody is ever signed in.
 */
@Singleton
public class AuthenticationProvider {

    @Inject
    public AuthenticationProvider() {
    }

    public boolean isAuthenticated() {
        return false;
    }
}
