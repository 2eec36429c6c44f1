package stubserver;

/**
 * A failed call: the HTTP status, the error code (HMAC answers) and the description (both stacks).
 */
public class ApiError extends RuntimeException {

    final int status;
    final String code;

    public ApiError(int status, String code, String description) {
        super(description);
        this.status = status;
        this.code = code;
    }
}
