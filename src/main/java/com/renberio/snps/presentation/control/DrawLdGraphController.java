/*
 * Marker subtype of Spring's Controller that declares no members of its own.
 */
package com.renberio.snps.presentation.control;

import org.springframework.web.servlet.mvc.Controller;

public interface DrawLdGraphController extends Controller {

}
