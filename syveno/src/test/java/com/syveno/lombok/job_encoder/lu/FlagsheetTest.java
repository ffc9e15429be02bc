/*
 * Tests flagsheet pages. One AccountingServer on port 80, given the FLAGSHEET_DIR folder, serves
 * all the tests. The first test lets JobEncoderHelper put a banner in front of a real job. The
 * others drive BannerProcessor and BannerRasterizer directly with default.svg, checking page
 * overflow and a failed write.
 */
package com.syveno.lombok.job_encoder.lu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syveno.framework.lu.Framework;
import com.syveno.job_module.IDocumentAttributes;
import com.syveno.lombok.destination_handler.IDestinationEntity;
import com.syveno.lombok.device_manager.IDeviceEntity;
import com.syveno.lombok.job_handler.IJobHandler;
import com.syveno.lombok.job_handler.INormalPrintJobEntity;
import com.syveno.lombok.lu.Lombok;
import com.syveno.lombok.port_manager.IPortEntity;
import com.syveno.lombok.task.add_and_analyse_file_task.AddFileTask;
import com.syveno.module.banner.BannerProcessor;
import com.syveno.module.banner.BannerRasterizer;
import com.syveno.module.banner.svg.BannerProcessorSVG;
import com.syveno.module.banner.svg.BannerRasterizerSVG;
import com.syveno.module.communication.DemoFeedbackStub;
import com.syveno.module.communication.DemoLPRSubmissionPort;
import com.syveno.module.communication.DemoPLCDeviceInfo;
import com.syveno.module.communication.HttpCommunication;
import com.syveno.module.communication.HttpCommunicationCache;
import com.syveno.setting_module.IJobSetting;
import com.syveno.setting_module.ISetting;
import com.syveno.setting_module.job_settings.FlagsheetName;
import com.syveno.setting_module.job_settings.JobFlagsheet;
import com.syveno.setting_module.emulation.Emulation;
import com.syveno.util.ConstantString;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import stub.accounting.AccountingServer;

/**
 * Flagsheet pages: the template fetched from the web server of this machine (the stand-in on
 * port 80, serving FLAGSHEET_DIR and the templates shipped with the program), filled with a job's
 * data and written as a TIFF.
 */
public class FlagsheetTest {

    /**
     * Shared by every test: it is started in startServer and stopped in stopServer, so port 80 is
     * held for the whole class.
     */
    private static AccountingServer sServer;
    private static String sFlagsheetDir;

    @BeforeClass
    public static void startServer() throws Exception {
        // the program's settings, with %PATH% in the test folder
        Framework.setFrameworkParameters(false, false, false, "LOG_FILE");
        // The path is relative to the working folder, so the tests must run two levels below the
        // folder holding framework.properties.
        Framework.setPropertiesFilePath("../../framework.properties");
        new File("stubs/devices").mkdirs();
        // REPLACE_EXISTING lets a second run overwrite the copy left by the first, instead of
        // failing with FileAlreadyExistsException.
        Files.copy(new File("../../stubs/devices/demo_printer.properties").toPath(),
            new File("stubs/devices/demo_printer.properties").toPath(), StandardCopyOption.REPLACE_EXISTING);
        sFlagsheetDir = Framework.getFramework().getString("FLAGSHEET_DIR");
        // Port 80 is the default port of the http URLs used below, which carry no port of their
        // own.
        sServer = new AccountingServer(80, new File("accounting/none.xml"), new File(sFlagsheetDir));
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /**
     * Switches the job's flagsheet on with the template named default and encodes the job. It then
     * checks that the banner became a new first document and that the plotted file moved to second
     * place.
     */
    @Test
    public void aJobFlagsheetPageIsPutAheadOfTheJobsDocuments() throws Exception {
        // a job with one plot on the demo printer (as an Extraprint device)
        Vector jobs = new Vector(), feedback = new Vector();
        DemoFeedbackStub device = new DemoFeedbackStub(jobs, feedback);
        // The URL has no port, so it goes to port 80, where the server from startServer listens.
        HttpCommunicationCache accounting = new HttpCommunicationCache(new HttpCommunication("http://localhost/servlet/ALDownloadFields?section=fields"));
        IPortEntity port = Lombok.getPortManager().createPortEntity(new DemoLPRSubmissionPort(jobs, feedback), new DemoPLCDeviceInfo(device, accounting), device);
        IDeviceEntity printer = Lombok.getDeviceManager().createNewExtraprintDevice(ConstantString.fromString("TDS600_NGC_90"), "Demo", port);
        IDestinationEntity destination = Lombok.getDestinationHandler().createDestinationEntity(printer);
        INormalPrintJobEntity job = (INormalPrintJobEntity) Lombok.getJobHandler().createJobEntity(IJobHandler.NORMAL_PRINT_JOB);
        job.setAssociatedDestination(destination);
        job.setJobEntityAttribute(INormalPrintJobEntity.JOB_USER_NAME, "alice");
        // The task is initialised three times, in this order: with the framework, with the job,
        // then with the file path. After that, play adds the sample to the job.
        AddFileTask add = new AddFileTask();
        add.init(Framework.getFramework(), null);
        add.init(job);
        add.init("../../samples/sample.hp2", true, -1, null);
        add.play();
        ISetting flagsheet = job.getJobEntitySetting(JobFlagsheet.class);
        flagsheet.setValue(JobFlagsheet.ON);
        flagsheet.getSubSetting(FlagsheetName.class).setValue("default");
        job.setJobEntitySetting((IJobSetting) flagsheet);

        new JobEncoderHelper().transformWithJobFlagsheet(job, 1);

        // One document before encoding plus the banner gives two, with the sample now at index 1.
        assertEquals(2, job.getNumberOfDocuments());
        assertEquals("sample.hp2", job.getDocumentAttribute(1, IDocumentAttributes.DOC_NAME));
        File banner = new File(job.getDocumentFileStream(0).getOrigRef());
        // Both sides are made canonical so that relative and absolute forms of the same folder
        // compare equal.
        assertEquals(new File(sFlagsheetDir).getCanonicalFile(), banner.getParentFile().getCanonicalFile());
        assertEquals(Emulation.TIFF, job.getDocumentSetting(0, Emulation.class).getValue());
        // one grey A4 page at 300 dpi
        BufferedImage page = readTiff(banner, 1)[0];
        // A4 is 210 by 297 mm. At 300 dpi that is 210 / 25.4 * 300 = 2480 and 297 / 25.4 * 300 =
        // 3508 pixels, rounded.
        assertEquals(2480, page.getWidth());
        assertEquals(3508, page.getHeight());
        assertEquals(BufferedImage.TYPE_BYTE_GRAY, page.getType());
    }

    /**
     * Fills the template by hand with a job name, a user name and 100 document names, which need
     * two pages, then writes both pages to one TIFF.
     */
    @Test
    public void theTemplateIsFilledAndALongDocumentListGoesOnOnMorePages() throws Exception {
        // the facades with the implementations that JobEncoderHelper installs
        BannerProcessor processor = new BannerProcessor();
        processor.setBannerProcessorImplementation(new BannerProcessorSVG());
        BannerRasterizer rasterizer = new BannerRasterizer();
        rasterizer.setBannerRasterizerImplementation(new BannerRasterizerSVG());
        // The template is addressed by the last name of the flagsheet folder; a folder ending in
        // flagsheets gives /flagsheets/default.svg. If parse returns false, the test fails at
        // once.
        assertTrue(processor.parse("/" + new File(sFlagsheetDir).getName() + "/default.svg"));
        processor.setJobName("Bridge");
        processor.setJobNameLabel("Job name:");
        processor.setUserName("alice");
        processor.setUserNameLabel("User name:");
        Vector names = new Vector();
        for (int i = 0; i < 100; i++) {
            names.add("plan" + i + ".plt");
        }
        processor.setDocumentNames(names);
        // process returns one DOM Document per page, built from the list that getDocumentList
        // returns.
        Vector pages = processor.process(processor.getDocumentList());

        assertEquals(2, pages.size());
        String first = text((Document) pages.get(0));
        assertTrue(first, first.contains("Job name: Bridge") && first.contains("User name: alice") && first.contains("plan0.plt"));
        String second = text((Document) pages.get(1));
        // The second page repeats the job name at its top and ends with the page counter 2 / 2.
        // Since text joins all text nodes, startsWith and endsWith see the page's first and last
        // text.
        assertTrue(second, second.startsWith("Bridge") && second.contains("plan99.plt") && second.endsWith("2 / 2"));

        File tiff = new File(sFlagsheetDir, "pages.tif");
        rasterizer.setDocumentList(pages);
        // rasterize takes the output path. readTiff then requires exactly two pages, and page two
        // must be one bit per pixel, unlike the grey banner page of the first test.
        rasterizer.rasterize(tiff.getPath());
        // two pages in one file, black and white
        assertEquals(BufferedImage.TYPE_BYTE_BINARY, readTiff(tiff, 2)[1].getType());
    }

    /**
     * With 100 accounting fields and 100 document names, the fields fill page one and go on to
     * page two. The documents end on page three, three pages in all.
     */
    @Test
    public void aLongAccountingListGoesOnOnPageTwoAndTheDocumentsOnAsManyPagesAsTheyNeed() throws Exception {
        BannerProcessor processor = new BannerProcessor();
        processor.setBannerProcessorImplementation(new BannerProcessorSVG());
        assertTrue(processor.parse("/" + new File(sFlagsheetDir).getName() + "/default.svg"));
        Vector fields = new Vector(), names = new Vector();
        for (int i = 0; i < 100; i++) {
            fields.add("Field" + i + ": v" + i);
            names.add("plan" + i + ".plt");
        }
        processor.setAccountingParameters(fields);
        processor.setDocumentNames(names);
        Vector pages = processor.process(processor.getDocumentList());

        assertEquals(3, pages.size());
        String first = text((Document) pages.get(0)), second = text((Document) pages.get(1));
        // Page one holds the start of the field list but not its end, which page two holds.
        assertTrue(first, first.contains("Field0: v0") && !first.contains("Field99: v99"));
        assertTrue(second, second.contains("Field99: v99"));
        assertTrue(text((Document) pages.get(2)).contains("plan99.plt"));
    }

    /**
     * The output path lies in a missing subfolder of FLAGSHEET_DIR. rasterize is expected to
     * return false for it rather than throw.
     */
    @Test
    public void aBannerThatCannotBeWrittenIsReportedAsFailed() throws Exception {
        BannerProcessor processor = new BannerProcessor();
        processor.setBannerProcessorImplementation(new BannerProcessorSVG());
        assertTrue(processor.parse("/" + new File(sFlagsheetDir).getName() + "/default.svg"));
        BannerRasterizer rasterizer = new BannerRasterizer();
        rasterizer.setBannerRasterizerImplementation(new BannerRasterizerSVG());
        rasterizer.setDocumentList(processor.process(processor.getDocumentList()));
        assertFalse(rasterizer.rasterize(new File(sFlagsheetDir, "missing/banner.tif").getPath()));
    }

    /**
     * Collects the text of a node and all its descendants in document order. Only text nodes add
     * their value, with no separator between runs.
     */
    private static String text(Node node) {
        StringBuilder text = new StringBuilder(node.getNodeType() == Node.TEXT_NODE ? node.getNodeValue() : "");
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            text.append(text(child));
        }
        return text.toString();
    }

    /**
     * Reads a TIFF with the first reader ImageIO has for the format, asserts its page count and
     * decodes every page. getNumImages(true) scans the whole file, so the count is exact.
     */
    private static BufferedImage[] readTiff(File file, int pages) throws Exception {
        ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
        reader.setInput(ImageIO.createImageInputStream(file));
        assertEquals(pages, reader.getNumImages(true));
        BufferedImage[] images = new BufferedImage[pages];
        for (int i = 0; i < pages; i++) {
            images[i] = reader.read(i);
        }
        return images;
    }
}
