/*
 * Base for plain Spring MVC controllers that gives each subclass a ResultManagerService, injected
 * through the setter and read through the getter; request handling itself is left to the
 * subclasses.
 */
package com.renberio.snps.presentation.control;

import com.renberio.snps.presentation.service.ResultManagerService;

import org.springframework.web.servlet.mvc.Controller;

public abstract class AbstractController implements Controller {

	private ResultManagerService resultManagerService;

	public ResultManagerService getResultManagerService() {
		return resultManagerService;
	}

	public void setResultManagerService(ResultManagerService resultManagerService) {
		this.resultManagerService = resultManagerService;
	}

}
