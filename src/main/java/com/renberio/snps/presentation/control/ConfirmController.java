/*
 * Marker subtype of Spring's Controller, adding no methods or constants.
 */
package com.renberio.snps.presentation.control;

import org.springframework.web.servlet.mvc.Controller;

public interface ConfirmController extends Controller {

}
