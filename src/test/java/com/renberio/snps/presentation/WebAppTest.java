/*
 * Drives each job through the web application as web.xml joins it: the URL filter, the
 * DispatcherServlet and the real Spring XML, on Spring's mock servlet objects. The stand-ins from
 * stubs/ are copied into the test webapp's WEB-INF/bin, as the build does for Jetty.
 */
package com.renberio.snps.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import javax.servlet.ServletContextEvent;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.mock.web.MockMultipartHttpServletRequest;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

import com.renberio.snps.presentation.control.impl.PentranceControllerImpl;
import com.renberio.snps.presentation.model.CcTestCommand;
import com.renberio.snps.presentation.model.CcTestResult;
import com.renberio.snps.presentation.service.ResultManagerService;
import com.renberio.snps.presentation.service.ResultModifierImpl.ModifiedQtlhaploResult;
import com.renberio.snps.presentation.service.ResultReleaser;
import com.renberio.snps.presentation.util.FilterableUrlHandlerMappingFilter;
import com.renberio.snps.presentation.util.InitializationListener;

public class WebAppTest {
    /**
     * Prefix of every JSP view path the dispatcher forwards to; tests compare full forwarded URLs
     * against it.
     */
    private static final String JSP = "/WEB-INF/jsp/";

    private static MockServletContext context;
    private static XmlWebApplicationContext root;
    private static DispatcherServlet servlet;
    private static FilterableUrlHandlerMappingFilter filter;
    private static String genotypes;
    private static String phenotypes;

    private final MockHttpSession session = new MockHttpSession(context);

    @BeforeClass
    public static void start() throws Exception {
        File webapp = new File("target/test-webapp");
        // Deleting first keeps files from an earlier run, such as old temp output, out of this
        // run.
        FileUtils.deleteDirectory(webapp);
        FileUtils.copyDirectory(new File("src/main/webapp"), webapp);
        // Both programs are copied from stubs/ and marked executable, since the application runs
        // them as processes from WEB-INF/bin.
        for (String name : new String[] {"qtlhaplo", "cctest.x"}) {
            File bin = new File(webapp, "WEB-INF/bin/" + name);
            FileUtils.copyFile(new File("stubs", name), bin);
            bin.setExecutable(true);
        }
        // The application's runs write into WEB-INF/temp;
        // oldResultsAreReleasedAndTempIsEmptiedOnStop checks that this directory is emptied on
        // shutdown.
        new File(webapp, "WEB-INF/temp").mkdirs();
        // The "file:" base with a FileSystemResourceLoader makes context paths such as
        // /WEB-INF/applicationContext.xml resolve to the copied webapp on disk, not the classpath.
        context = new MockServletContext("file:" + webapp.getAbsolutePath(), new FileSystemResourceLoader());
        root = new XmlWebApplicationContext();
        root.setServletContext(context);
        root.setConfigLocations(new String[] {"/WEB-INF/applicationContext.xml"});
        // refresh loads the beans; the context is published under the root attribute afterwards so
        // the DispatcherServlet finds it as its parent when initialised below.
        root.refresh();
        context.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, root);
        servlet = new DispatcherServlet();
        // The servlet name "snps" decides which servlet XML DispatcherServlet loads by its naming
        // convention, so it must match the name used in web.xml.
        servlet.init(new MockServletConfig(context, "snps"));
        filter = new FilterableUrlHandlerMappingFilter();
        filter.init(new MockFilterConfig(context));
        // Genotype and phenotype texts come from resources beside PentranceControllerImpl; the
        // genotype lines begin with a subject ID followed by five genotypes, which the
        // five-position target haplotypes below rely on.
        genotypes = IOUtils.toString(PentranceControllerImpl.class.getResource("input.org"), Charset.defaultCharset());
        phenotypes = IOUtils.toString(PentranceControllerImpl.class.getResource("input.phe"), Charset.defaultCharset());
    }

    @AfterClass
    public static void stop() {
        // Shut down in reverse order of start: the servlet context first, then its parent.
        servlet.destroy();
        root.close();
    }

    /**
     * Sends a request through the filter and, if routed, through the servlet. Params are
     * name/value pairs, so an odd count throws ArrayIndexOutOfBoundsException. The result is null
     * when the filter passes the request on down the chain.
     */
    private MockHttpServletResponse perform(MockHttpServletRequest request, String... params) throws Exception {
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        request.setSession(session);
        MockHttpServletResponse response = new MockHttpServletResponse();
        MockFilterChain chain = new MockFilterChain();
        filter.doFilter(request, response, chain);
        // MockFilterChain keeps the request only when the filter calls it, which means the URL is
        // not one the application serves, as with /nosuch.txt.
        if (chain.getRequest() != null) {
            return null;
        }
        // A routed request is forwarded to the dispatcher path; the same request object is then
        // given to the servlet, which mirrors that forward.
        assertEquals("/WEB-INF/snps.dispatcher", response.getForwardedUrl());
        // A fresh response is needed because the first one already holds the filter's forwarded
        // URL, which would hide the servlet's view.
        response = new MockHttpServletResponse();
        servlet.service(request, response);
        return response;
    }

    private MockHttpServletResponse get(String uri, String... params) throws Exception {
        return perform(new MockHttpServletRequest("GET", uri), params);
    }

    private MockHttpServletResponse post(String uri, String... params) throws Exception {
        return perform(new MockHttpServletRequest("POST", uri), params);
    }

    /** Submits a form and returns the id of the result it redirects to. */
    private String submit(String uri, String... params) throws Exception {
        return resultId(post(uri, params));
    }

    private String resultId(MockHttpServletResponse response) {
        // A successful form post redirects to /result?id=<id>; the URL is the assertion message so
        // a wrong redirect shows where it went.
        String url = response.getRedirectedUrl();
        assertTrue(url, url.startsWith("/result?id="));
        return url.substring("/result?id=".length());
    }

    /** Reloads the result page until the run is done; the first look sees it in progress. */
    private Object finished(String id, String view) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/result");
        MockHttpServletResponse response = perform(request, "id", id);
        // A run is expected to still be working on the first look; if the view were already final,
        // this assertion fails.
        assertEquals(JSP + "result/in_progress.jsp", response.getForwardedUrl());
        for (int i = 0; i < 600 && response.getForwardedUrl().endsWith("in_progress.jsp"); i++) {
            Thread.sleep(100);
            request = new MockHttpServletRequest("GET", "/result");
            response = perform(request, "id", id);
        }
        assertEquals(JSP + "result/" + view + ".jsp", response.getForwardedUrl());
        return request.getAttribute("result");
    }

    /** Submits the simple penetrance form as the browser sends it back prefilled. */
    private String simplePenetrance() throws Exception {
        // One "*" per locus of the five-locus input; "1" selects the text field as the genotype
        // source.
        return submit("/simple_pentrance", "flagOfInputData", "1", "textInputData", genotypes,
                "fileFormat", "original", "targetHaplotype", "*-*-*-*-*");
    }

    /**
     * Only for runs whose result view is qtlhaplo_result, since the attribute is cast to
     * ModifiedQtlhaploResult; it returns the program's raw output text.
     */
    private String report(String id) throws Exception {
        return ((ModifiedQtlhaploResult) finished(id, "qtlhaplo_result")).getResult().getData();
    }

    /** Posts a form that must come back with errors, and returns them. */
    private Errors rejected(String uri, String... params) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("POST", uri);
        // A validation failure re-renders the form instead of redirecting, so the view path
        // contains /form/; the errors sit under Spring's BindingResult key for the model name
        // "command".
        assertTrue(perform(request, params).getForwardedUrl().contains("/form/"));
        return (Errors) request.getAttribute(BindingResult.MODEL_KEY_PREFIX + "command");
    }

    @Test
    public void routesKnownUrlsAndPassesOthers() throws Exception {
        // /index goes through the servlet to its JSP, a stylesheet comes back as a forward to the
        // file itself, and an unknown path is left to the chain.
        assertEquals(JSP + "index.jsp", get("/index").getForwardedUrl());
        assertEquals("/css/content.css", get("/css/content.css").getForwardedUrl());
        assertNull(get("/nosuch.txt"));
    }

    @Test
    public void simplePenetranceRunsToResultWithContentsConfirmAndDelete() throws Exception {
        assertTrue(get("/simple_pentrance").getForwardedUrl().endsWith("form/qtlhaplo.jsp"));
        String id = simplePenetrance();
        ModifiedQtlhaploResult result = (ModifiedQtlhaploResult) finished(id, "qtlhaplo_result");
        // The anchors list holds section headings found in the output, while the data text has
        // HTML anchors inserted.
        assertTrue(result.getAnchors().contains("Estimated incidence rate for each diplotype configuration with phenotype"));
        assertTrue(result.getData().contains("<a name="));

        // For "qtlresult" the index parameter is the result id, and the raw output is returned as
        // plain text.
        MockHttpServletResponse confirm = get("/confirm", "type", "qtlresult", "index", id);
        assertTrue(confirm.getContentType().startsWith("text/plain"));
        assertTrue(confirm.getContentAsString().contains("Number of subjects = 24"));

        // After deletion the same id no longer resolves and gives not_found.
        assertEquals(JSP + "result/deleted.jsp", get("/delete", "id", id).getForwardedUrl());
        assertEquals(JSP + "error/not_found.jsp", get("/result", "id", id).getForwardedUrl());
        // Deleting straight after submit, without waiting for the run to finish, also succeeds.
        assertEquals(JSP + "result/deleted.jsp", get("/delete", "id", simplePenetrance()).getForwardedUrl());
    }

    @Test
    public void penetranceFromUploadedFileKeepsItsInputForConfirm() throws Exception {
        MockMultipartHttpServletRequest request = new MockMultipartHttpServletRequest();
        request.setMethod("POST");
        request.setRequestURI("/pentrance");
        // With flagOfInputData "2" the genotypes are read from the uploaded part named
        // localInputData instead of textInputData.
        request.addFile(new MockMultipartFile("localInputData", genotypes.getBytes()));
        String data = report(resultId(perform(request, "flagOfInputData", "2", "fileFormat", "original",
                "targetHaplotype", "A-*-*-*-*")));
        assertTrue(data, data.contains("target_haplotype=A-*-*-*-*"));
        assertTrue(data.contains("Simultaneous inference of haplotypes and penetrances"));

        // For "qtlinput" the index is "0", not a result id; the expected text is the first subject
        // line of the uploaded genotypes.
        MockHttpServletResponse confirm = get("/confirm", "type", "qtlinput", "index", "0");
        assertTrue(confirm.getContentType().startsWith("text/plain"));
        assertTrue(confirm.getContentAsString().contains("S01 0 A/A C/C G/G T/T A/A"));
    }

    @Test
    public void qtlReadsAnUploadedPhenotypeFile() throws Exception {
        MockMultipartHttpServletRequest request = new MockMultipartHttpServletRequest();
        request.setMethod("POST");
        request.setRequestURI("/qtl");
        // with_ID: each line pairs a genotype file ID with its value, so the format must reach qtlhaplo
        String[] lines = genotypes.split("\n");
        String[] values = phenotypes.split("\n");
        StringBuilder withId = new StringBuilder();
        double sum = 0;
        // Genotype lines and phenotype values are paired by position, so both resources must have
        // the same number of lines.
        for (int i = 0; i < lines.length; i++) {
            withId.append(lines[i].split(" ")[0]).append(' ').append(values[i]).append('\n');
            sum += Double.parseDouble(values[i]);
        }
        // flagOfPhenotypeData "2" reads phenotypes from this upload, where "1" at simpleQtl reads
        // textPhenotypeData.
        request.addFile(new MockMultipartFile("localPhenotypeData", withId.toString().getBytes()));
        String data = report(resultId(perform(request, "flagOfInputData", "1", "textInputData", genotypes,
                "fileFormat", "original", "targetHaplotype", "*-*-*-*-*", "flagOfPhenotypeData", "2", "phenotypeFormat", "with_ID",
                "unusedPhenotypeData", "false")));
        // The carrier row gives the subject count and the mean phenotype to four places; for
        // example, 24 subjects summing to 12.0 would read "carrier  24  0.5000".
        assertTrue(data, data.contains(String.format("carrier  %d  %.4f", lines.length, sum / lines.length)));
    }

    @Test
    public void simpleQtlReportsQtlParameters() throws Exception {
        assertTrue(get("/simple_qtl").getForwardedUrl().endsWith("form/qtlhaplo.jsp"));
        assertTrue(report(submit("/simple_qtl", "flagOfInputData", "1", "textInputData", genotypes,
                "fileFormat", "original", "targetHaplotype", "*-*-*-*-*", "flagOfPhenotypeData", "1",
                "textPhenotypeData", phenotypes, "phenotypeFormat", "no_ID", "unusedPhenotypeData", "false"))
                .contains("Estimated QTL parameters"));
    }

    @Test
    public void diplotypeAndHtSnpRun() throws Exception {
        String diplotype = report(submit("/diplotype", "flagOfInputData", "1", "textInputData", genotypes,
                "fileFormat", "original", "diplotypeOutput", "true"));
        assertTrue(diplotype, diplotype.contains("Estimated diplotype configuration probability"));
        String htsnp = report(submit("/htsnp", "flagOfInputData", "1", "textInputData", genotypes,
                "fileFormat", "original", "htSnp", "true"));
        assertTrue(htsnp, htsnp.contains("Haplotype tagging SNPs"));
    }

    @Test
    public void viewLdShowsTheTableAndDrawsThePng() throws Exception {
        // all-zero distances space the loci evenly, as no distances do
        for (String distance : new String[] {"1,2,3,4", "0,0,0,0"}) {
            // An empty rejectMissing value still binds; index "r^2" picks which LD measure is
            // drawn.
            String id = submit("/viewld", "flagOfInputData", "1", "textInputData", genotypes,
                    "fileFormat", "original", "index", "r^2", "distance", distance, "rejectMissing", "");
            assertNotNull(finished(id, "ld_result"));
            // /ldgraph draws the PNG from the same result id, so it is fetched only after the run
            // has finished.
            MockHttpServletResponse png = get("/ldgraph", "id", id);
            assertEquals("image/png", png.getContentType());
            // The PNG signature has "PNG" in bytes 1 to 3, after a leading non-ASCII byte.
            assertEquals("PNG", new String(png.getContentAsByteArray(), 1, 3));
        }
    }

    @Test
    public void contingencyTableFromTwoResultsFeedsTheCaseControlTest() throws Exception {
        // Both runs are started before waiting on either; report then blocks until each has
        // finished, so the table is built from completed results.
        String first = submit("/diplotype", "flagOfInputData", "1", "textInputData", genotypes,
                "fileFormat", "original");
        String second = simplePenetrance();
        report(first);
        report(second);
        // flagOfInputData "0" takes each input from an earlier result by its id; a valid pair
        // redirects to the case-control form instead of to a result.
        assertEquals("/cctest", post("/contingency", "flagOfInputData1", "0", "historyInputData1", first,
                "flagOfInputData2", "0", "historyInputData2", second).getRedirectedUrl());

        MockHttpServletRequest form = new MockHttpServletRequest("GET", "/cctest");
        perform(form);
        // The GET form comes back prefilled with the table built from the two results, read from
        // the model's command object.
        String table = ((CcTestCommand) form.getAttribute("command")).getTextInputData();
        // A table begins with a "//" header line naming its columns, the same shape as the
        // hand-written input posted below.
        assertTrue(table, table.startsWith("//"));
        // p = 0.4086 of 24 subjects is 19.61 haplotypes, counted as 20; the 48 are all counted
        assertTrue(table, table.contains("\n20 4 3 12 9"));

        // Two rows of three counts; s2x2Fisher "true" asks for the 2x2 Fisher test, whose p-value
        // is checked in the output.
        Object result = finished(submit("/cctest", "flagOfInputData", "1", "textInputData",
                "//A B C\n10 5 3\n4 8 9", "s2x2Fisher", "true"), "cctest_result");
        String data = ((CcTestResult) result).getResult().getData();
        assertTrue(data, data.contains("2x2-Fisher   p = 0.0236699"));
        // "ccinput" index 0 returns the first case-control input of this test, the posted table.
        assertTrue(get("/confirm", "type", "ccinput", "index", "0").getContentAsString().contains("10 5 3"));
        assertEquals(JSP + "result/deleted.jsp", get("/delete", "id", submit("/cctest", "flagOfInputData", "1",
                "textInputData", "//A B\n1 2\n3 4", "s2x2Fisher", "true")).getForwardedUrl());
    }

    @Test
    public void validatorsRejectBadForms() throws Exception {
        assertEquals("error.empty.targetHaplotype", rejected("/pentrance", "flagOfInputData", "1",
                "textInputData", genotypes, "fileFormat", "original", "targetHaplotype", "", "unusedPhenotypeData", "false")
                .getFieldError("targetHaplotype").getCode());
        assertEquals("error.invalid-format.selectLoci", rejected("/diplotype", "flagOfInputData", "1",
                "textInputData", genotypes, "fileFormat", "original", "selectLoci", "1-x")
                .getFieldError("selectLoci").getCode());
        // One subject with 21 heterozygous loci, which the diplotype form rejects as a global
        // error, not a field error.
        StringBuilder wide = new StringBuilder("S01 0");
        for (int i = 0; i < 21; i++) {
            wide.append(" A/G");
        }
        assertEquals("error.too-high.input", rejected("/diplotype", "flagOfInputData", "1",
                "textInputData", wide.toString(), "fileFormat", "original").getGlobalError().getCode());
        assertEquals("error.invalid-format.index", rejected("/viewld", "flagOfInputData", "1",
                "textInputData", genotypes, "fileFormat", "original", "index", "X")
                .getFieldError("index").getCode());
        // selectLoci "1-21" fails with a field error, unlike the whole-input error above.
        assertEquals("error.too-high", rejected("/viewld", "flagOfInputData", "1", "textInputData",
                genotypes, "fileFormat", "original", "index", "Q", "selectLoci", "1-21")
                .getFieldError("selectLoci").getCode());
    }

    @Test
    public void oldResultsAreReleasedAndTempIsEmptiedOnStop() throws Exception {
        String id = simplePenetrance();
        report(id);
        ResultManagerService manager = (ResultManagerService) root.getBean("resultManagerService");
        // A short pause makes the result strictly older than the zero age limit passed to the
        // releaser.
        Thread.sleep(5);
        // run is called directly on this thread, so the release has finished before the lookup.
        new ResultReleaser(manager, 0).run();
        assertNull(manager.find(id));

        File temp = new File(context.getRealPath("/WEB-INF/temp"));
        // A leftover directory shows that shutdown clears whatever remains in temp, not only the
        // directories of known results.
        new File(temp, "left").mkdir();
        new InitializationListener().contextDestroyed(new ServletContextEvent(context));
        assertFalse(temp.list().length > 0);
    }
}
