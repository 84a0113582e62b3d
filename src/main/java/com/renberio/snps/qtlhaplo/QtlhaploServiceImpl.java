/*
 * Starts each run by writing the input, the optional phenotype data and the options into a new
 * directory under the web application's temp path. It then submits a QtlResultCallable for that
 * directory to a pool of four threads and returns its Future; further runs wait in the pool's
 * queue. The servlet context must be set before exec, because both the program path and the temp
 * directory are resolved through it. destroy stops the pool.
 */
package com.renberio.snps.qtlhaplo;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.servlet.ServletContext;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.web.context.ServletContextAware;

public class QtlhaploServiceImpl implements QtlhaploService, ServletContextAware, DisposableBean {

	// constants
	private static final String INPUTFILE = "input.txt";

	/**
	 * The file names are fixed, so each run needs its own directory to keep one run from
	 * overwriting another's files.
	 */
	private static final String PHENOTYPEFILE = "phenotype.txt";

	private static final String OPTIONFILE = "option.txt";

	// inject
	private String qtlHaploPath = "/WEB-INF/bin/qtlhaplo";

	/**
	 * Like the program path, this path is relative to the web application root and becomes a file
	 * system path only through getRealPath.
	 */
	private String tempPath = "/WEB-INF/temp";

	/**
	 * Set by the container through ServletContextAware; it stays null until then, and exec depends
	 * on it.
	 */
	private ServletContext context;

	// working object
	private ExecutorService service = Executors.newFixedThreadPool(4);

	/**
	 * exec qtlhaplo application without phenotype data.
	 * 
	 * @param input
	 *            QtlInput object that input the application infomation.
	 * @param option
	 *            QtlOption object that specifies the options for the
	 *            application.
	 * @return Future<QtlResult> return QtlResult object that contains the
	 *         output stream of the application.
	 */
	public Future<QtlResult> exec(QtlInput input, QtlOption option) {
		return this.exec(input, null, option);
	}

	/**
	 * exec qtlhaplo application.
	 * 
	 * @param input
	 *            QtlInput object that input the application infomation.
	 * @param phenotype
	 *            QtlPhenotype object that input the application infomation.
	 * @param option
	 *            QtlOption object that specifies the options for the
	 *            application.
	 * @return Future<QtlResult> return QtlResult object that contains the
	 *         output stream of the application.
	 */
	public Future<QtlResult> exec(QtlInput input, QtlPhenotype phenotype, QtlOption option) {
		// save input data to temp directory and file
		String qtlhaploPath = getQtlHaploAbsoluteFilePath();
		File tempdir;
		// getRealPath resolves the temp path plus the option's hash in hex, and the current time
		// in hex is then appended with no separator. For example, hash 1a2b and time 18f0 give a
		// directory ending in temp/1a2b18f0. mkdirs also creates missing parents.
		tempdir = new File(context.getRealPath(getTempPath() + "/" + Integer.toHexString(option.hashCode())) + Long.toHexString(System.currentTimeMillis()));
		if (!tempdir.exists()) {
			tempdir.mkdirs();
		}

		String inputpath = tempdir.getAbsolutePath() + File.separator + INPUTFILE;
		// For hapmap input, getInputData performs the conversion here, on the caller's thread,
		// before the task is submitted.
		QtlhaploUtils.saveString(inputpath, input.getInputData());
		String phenotypepath = null;
		// Without phenotype data the path stays null, which QtlResultCallable treats as no -Q
		// argument and no phenotype file to delete.
		if (phenotype != null) {
			phenotypepath = tempdir.getAbsolutePath() + File.separator + PHENOTYPEFILE;
			QtlhaploUtils.saveString(phenotypepath, phenotype.getPhenotypeData());
		}
		
		String optionpath = tempdir.getAbsolutePath() + File.separator + OPTIONFILE;

		// All three files are written before the worker is created, so the task only ever sees
		// complete files.
		QtlhaploUtils.saveOptionFile(optionpath, option);
		
		// exec command and get result.

		// create work arguments
		QtlResultCallable qcall = new QtlResultCallable();
		qcall.setQtlhaploFilePath(qtlhaploPath);
		qcall.setTemporaryDirPath(tempdir.getAbsolutePath());
		qcall.setInputFilePath(inputpath);
		qcall.setOptionFilePath(optionpath);
		qcall.setPhenotypeFilePath(phenotypepath);

		// submit worker
		return service.submit(qcall);
	}

	/**
	 * set ServletContext on work
	 * 
	 * @param servletContext
	 *            environment information.
	 */
	@Override
	public void setServletContext(ServletContext servletContext) {
		this.context = servletContext;
	}

	/**
	 * qtlhaplo application's file absolute path getter.
	 * 
	 * @return qtlhaplo application's file absolute path
	 */
	protected String getQtlHaploAbsoluteFilePath() {
		// Resolved again on every exec, so a later setQtlHaploPath affects only later runs. Under
		// the Servlet API, getRealPath returns null when the path cannot be mapped to the file
		// system.
		return context.getRealPath(qtlHaploPath);
	}

	/**
	 * qtlhaplo file path in servlet application root path. default value:
	 * /WEB-INF/bin/qtlhaplo setter.
	 * 
	 * @param path
	 *            qtlhaplo file path in servlet application root path.
	 */
	public void setQtlHaploPath(String path) {
		this.qtlHaploPath = path;
	}

	/**
	 * @return tempPath
	 */
	public String getTempPath() {
		return tempPath;
	}

	/**
	 * @param tempPath
	 *            the tempPath to set
	 */
	public void setTempPath(String tempPath) {
		this.tempPath = tempPath;
	}

	/**
	 * @see org.springframework.beans.factory.DisposableBean#destroy()
	 */
	@Override
	public void destroy() throws Exception {
		// shutdownNow interrupts running tasks and discards queued ones, so the Futures of runs
		// that never started do not complete.
		service.shutdownNow();
	}

}
