/*
 * Runs the external program once as a background task. call builds a command line from the program
 * path and the option, input and optional phenotype file paths, then starts the process. It wraps
 * the process's standard output and the temporary directory in a private QtlResult. Every path
 * must be set through the setters before call, which itself checks only the temporary directory.
 * Unless debug logging is on, the generated files are deleted as soon as call returns or throws.
 */
package com.renberio.snps.qtlhaplo;

import com.renberio.snps.general.AbstractResult;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QtlResultCallable implements Callable<QtlResult> {

	private static final Log log = LogFactory.getLog(QtlResultCallable.class);
	
	private String temporaryDirPath;

	private String qtlhaploFilePath;

	private String inputFilePath;

	private String optionFilePath;

	private String phenotypeFilePath;

	private class QtlResultImpl extends AbstractResult implements QtlResult {
		public QtlResultImpl(InputStream is, String tempDirPath) {
			super(is, tempDirPath);
		}
	}

	public String getTemporaryDirPath() {
		return temporaryDirPath;
	}

	public void setTemporaryDirPath(String temporaryDirPath) {
		this.temporaryDirPath = temporaryDirPath;
	}

	public String getInputFilePath() {
		return inputFilePath;
	}

	public void setInputFilePath(String inputFilePath) {
		this.inputFilePath = inputFilePath;
	}

	public String getOptionFilePath() {
		return optionFilePath;
	}

	public void setOptionFilePath(String optionFilePath) {
		this.optionFilePath = optionFilePath;
	}

	public String getPhenotypeFilePath() {
		return phenotypeFilePath;
	}

	public void setPhenotypeFilePath(String phenotypeFilePath) {
		this.phenotypeFilePath = phenotypeFilePath;
	}

	public String getQtlhaploFilePath() {
		return qtlhaploFilePath;
	}

	public void setQtlhaploFilePath(String qtlhaploFilePath) {
		this.qtlhaploFilePath = qtlhaploFilePath;
	}

	/**
	 * Computes a result, or throws an exception if unable to do so.
	 * 
	 * @return computed result
	 * @throws Exception
	 *             if unable to compute a result
	 */
	@Override
	public QtlResult call() throws Exception {
		// Checked before the try block, so a missing directory fails the task without starting the
		// program or deleting any file.
		if(getTemporaryDirPath() == null) {
			throw new Exception("temporary directory is not set!");
		}
		try {
			List<String> command = createCommand();
			ProcessBuilder builder = new ProcessBuilder(command);
			builder.redirectError(ProcessBuilder.Redirect.INHERIT);
			// start returns without waiting for the program to finish; the result reads from the
			// live output stream of the running process.
			Process process = builder.start();

			return new QtlResultImpl(process.getInputStream(),
					getTemporaryDirPath());
		} finally {
			// Runs whether start succeeded or threw. With debug logging on, the generated files
			// are kept for inspection. Otherwise the option and input files are deleted, and the
			// phenotype file too when its path is not null.
			if(!log.isDebugEnabled()) {
				File file = new File(this.getOptionFilePath());
				file.delete();
				file = new File(this.getInputFilePath());
				file.delete();
				if(this.getPhenotypeFilePath() != null) {
					file = new File(this.getPhenotypeFilePath());
					file.delete();
				}
			}
			else {
				log.debug("this is debug mode. and not delete files.");
			}
		}
	}

	private List<String> createCommand() {
		List<String> rtn = new ArrayList<String>();
		rtn.add(getQtlhaploFilePath());
		rtn.add("-f");
		rtn.add(getOptionFilePath());
		rtn.add("-g");
		rtn.add(getInputFilePath());
		// A null, empty or blank phenotype path leaves out the -Q pair. Without phenotype data the
		// arguments are then just program, -f, option path, -g, input path.
		if(StringUtils.isNotBlank(this.getPhenotypeFilePath())) {
			rtn.add("-Q");
			rtn.add(getPhenotypeFilePath());
		}

		return rtn;
	}
}
