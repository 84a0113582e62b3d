/*
 * Marker type for run results that adds nothing to Result; QtlResultCallable returns a private
 * implementation of it.
 */
package com.renberio.snps.qtlhaplo;

import com.renberio.snps.general.Result;

public interface QtlResult extends Result {

}
