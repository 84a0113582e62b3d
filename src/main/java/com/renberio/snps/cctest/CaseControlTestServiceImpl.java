/*
 * Runs the cctest executable once per exec call on a pool of four threads. exec makes a temporary
 * directory, writes the input data and option file into it and submits a CcTestCallable. That task
 * starts the executable with -t and -p naming those files, then wraps the process's standard
 * output and the directory path in a result. The servlet context must be injected before exec,
 * since both the executable path and the temporary path resolve through it; destroy shuts the pool
 * down.
 */
package com.renberio.snps.cctest;

import com.renberio.snps.general.AbstractResult;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.servlet.ServletContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.web.context.ServletContextAware;

public class CaseControlTestServiceImpl implements CaseControlTestService, ServletContextAware, DisposableBean {

	private final static Log log = LogFactory.getLog(CaseControlTestServiceImpl.class);

	private class CcTestCallable implements Callable<CaseControlTestResult> {
		private String inputFilePath;

		private String optionFilePath;

		private String temporaryDirPath;

		@SuppressWarnings("synthetic-access")
		CcTestCallable() {
			super();
		}

		/*
		 * (非 Javadoc)
		 * 
		 * @see java.util.concurrent.Callable#call()
		 */
		public CaseControlTestResult call() throws Exception {
			// Thrown before the try block, so on this path the finally cleanup does not run; exec
			// always sets the directory, so this fires only if a callable is built without one.
			if (getTemporaryDirPath() == null) {
				throw new Exception("temporary directory is not set!");
			}

			try {
				List<String> command = createCommand();
				ProcessBuilder pb = new ProcessBuilder(command);
				pb.redirectError(ProcessBuilder.Redirect.INHERIT);
				Process proc = pb.start();
				return new CctestResultImpl(proc.getInputStream(), getTemporaryDirPath());
			} finally {
				// Runs whether or not the process started: outside debug logging both files are
				// deleted, while with debug on they stay for inspection. The directory itself is
				// left in place either way.
				if (!log.isDebugEnabled()) {
					File tmp = new File(getOptionFilePath());
					tmp.delete();
					tmp = new File(getInputFilePath());
					tmp.delete();
				} else {
					log.debug("this is debug mode. and not delete files.");
				}
			}

		}

		/**
		 * ProcessBuilder passes each list element as one argument, so paths containing spaces need
		 * no quoting; the order is executable, -t input, -p option.
		 */
		private List<String> createCommand() {
			List<String> rtn = new ArrayList<String>();
			rtn.add(getCcTestAbsoluteFilePath());
			rtn.add("-t");
			rtn.add(getInputFilePath());
			rtn.add("-p");
			rtn.add(getOptionFilePath());

			return rtn;

		}

		/**
		 * @return the inputFilePath
		 */
		public String getInputFilePath() {
			return inputFilePath;
		}

		/**
		 * @param inputFilePath
		 *            the inputFilePath to set
		 */
		public void setInputFilePath(String inputFilePath) {
			this.inputFilePath = inputFilePath;
		}

		/**
		 * @return the optionFilePath
		 */
		public String getOptionFilePath() {
			return optionFilePath;
		}

		/**
		 * @param optionFilePath
		 *            the optionFilePath to set
		 */
		public void setOptionFilePath(String optionFilePath) {
			this.optionFilePath = optionFilePath;
		}

		/**
		 * @return the temporaryDirPath
		 */
		public String getTemporaryDirPath() {
			return temporaryDirPath;
		}

		/**
		 * @param temporaryDirPath
		 *            the temporaryDirPath to set
		 */
		public void setTemporaryDirPath(String temporaryDirPath) {
			this.temporaryDirPath = temporaryDirPath;
		}

	}

	private static final String INPUTFILE = "input.txt";

	private static final String OPTIONFILE = "option.txt";

	private String cctestFilePath = "/WEB-INF/bin/cctest.x";

	private String tempPath = "/WEB-INF/temp";

	/**
	 * @return the tempPath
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
	 * @return the cctestFilePath
	 */
	public String getCctestFilePath() {
		return cctestFilePath;
	}

	/**
	 * @return the real path of the cctest executable
	 */
	public String getCcTestAbsoluteFilePath() {
		return context.getRealPath(getCctestFilePath());
	}

	/**
	 * @param cctestFilePath
	 *            the cctestFilePath to set
	 */
	public void setCctestFilePath(String cctestFilePath) {
		this.cctestFilePath = cctestFilePath;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * org.springframework.web.context.ServletContextAware#setServletContext
	 * (javax.servlet.ServletContext)
	 */
	public void setServletContext(ServletContext servletContext) {
		this.context = servletContext;
	}

	/**
	 * At most four tasks execute at once; later submissions wait in the executor's unbounded
	 * queue.
	 */
	private ExecutorService service = Executors.newFixedThreadPool(4);

	private ServletContext context;

	/*
	 * (非 Javadoc)
	 * 
	 * @see com.renberio.snps.general.ApplicationService#exec(com.renberio.snps.general.Input,
	 * com.renberio.snps.general.Option)
	 */
	public Future<CaseControlTestResult> exec(CaseControlTestInput input, CaseControlTestOption option) {

		// make directory.
		File tempdir = new File(context.getRealPath(getTempPath() + "/" + Integer.toHexString(option.hashCode()))
				+ Long.toHexString(System.currentTimeMillis()));
		// The directory is the real path of tempPath plus a slash and the option's hashCode in
		// hex, with the current time in hex appended with no separator: hashCode 255 and time 4096
		// give …/WEB-INF/temp/ff1000. Calls with equal hash codes in the same millisecond share a
		// directory.
		if (tempdir.exists() == false) {
			tempdir.mkdirs();
		}

		// input file
		String inputpath = tempdir.getAbsolutePath() + File.separator + INPUTFILE;
		// Both files are written here, before queuing, so cctest sees the option values in effect
		// at this call.
		CaseControlTestUtils.saveString(inputpath, input.getInputData());

		// option file
		String optionpath = tempdir.getAbsolutePath() + File.separator + OPTIONFILE;
		CaseControlTestUtils.saveOptionFile(optionpath, option);

		CcTestCallable ccall = new CcTestCallable();
		ccall.setTemporaryDirPath(tempdir.getAbsolutePath());
		ccall.setInputFilePath(inputpath);
		ccall.setOptionFilePath(optionpath);

		// run cctest.
		return service.submit(ccall);

	}

	/**
	 * Adds nothing to AbstractResult; it exists so the result also has the CaseControlTestResult
	 * type the Future declares.
	 */
	private class CctestResultImpl extends AbstractResult implements CaseControlTestResult {
		/**
		 * @param is
		 *            input stream
		 * @param tempDirPath
		 *            temporary directory path.
		 */
		public CctestResultImpl(InputStream is, String tempDirPath) {
			super(is, tempDirPath);

		}

	}

	public void destroy() throws Exception {
		// shutdown lets queued and running tasks finish but rejects new ones, so exec after
		// destroy throws RejectedExecutionException.
		service.shutdown();
	}

}
