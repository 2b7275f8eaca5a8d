/*
 * An ErrorResponse that carries the given message with status code 404.
 */
package lorviDex.errors;

import lorviDex.responses.ErrorResponse;

public final class NotFoundResponse extends ErrorResponse {
	public NotFoundResponse(String message) {
		super(message);
	}

	@Override
	public int getStatusCode() {
		return 404;
	}
}
