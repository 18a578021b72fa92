// Stand-in for an app-set-id library internal (not public in the served play-services-appset);
// only the members app/billing/TaskRunner reaches.
package appset;

public class AppSetIdException extends Exception {
    public AppSetIdException(String message) {
        super(message);
    }
}
