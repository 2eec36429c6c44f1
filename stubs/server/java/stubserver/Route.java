package stubserver;

/**
 * One endpoint: computes the answer's payload from the call; the server wraps it in the envelope.
 */
public interface Route {
    Object handle(Call call) throws Exception;
}
