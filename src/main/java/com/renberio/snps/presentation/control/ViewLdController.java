/*
 * Controller subtype that also exposes a list of strings through getIndexList.
 */
package com.renberio.snps.presentation.control;

import java.util.List;

import org.springframework.web.servlet.mvc.Controller;

public interface ViewLdController extends Controller {
	List<String> getIndexList();
}
