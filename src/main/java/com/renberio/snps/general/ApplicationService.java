/*
 * Declares an asynchronous job: exec pairs an input with options and returns a Future result.
 */
package com.renberio.snps.general;

import java.util.concurrent.Future;

public interface ApplicationService<R extends Result, I extends Input, O extends Option> {
	public Future<R> exec(I input, O option);
}
