package ext;

import ext.lib.fx.FxPlatform;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Runs test code on the FX thread and waits for its result. */
public class FxThread {

	public static <T> T call(Callable<T> callable) throws Exception {
		CompletableFuture<T> future = new CompletableFuture<>();
		FxPlatform.runLater(() -> {
			try {
				future.complete(callable.call());
			} catch (Throwable ex) {
				future.completeExceptionally(ex);
			}
		});
		// Waits up to 20 seconds; a timeout throws TimeoutException, a failure in the callable
		// ExecutionException.
		return future.get(20, TimeUnit.SECONDS);
	}
}
