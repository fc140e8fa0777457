/*
 * Checked exception that carries an ErrorInfo and returns that object's toString as its message,
 * its localized message and its own string form.
 */
package app.rename;

public class ErrorWrapperException extends Exception {
    /**
     * This public field is separate from Throwable's cause, which the constructor leaves unset;
     * getCause does not return it.
     */
    public ErrorInfo cause;
    public ErrorWrapperException(ErrorInfo cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return cause.toString();
    }

    @Override
    public String getLocalizedMessage() {
        return cause.toString();
    }

    @Override
    public String getMessage() {
        return cause.toString();
    }

}
