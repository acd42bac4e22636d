/*
 * Checks the "patches" reporting handler: the manager keeps one handler per type, stored homes
 * come out grouped by host in XML written to a file or to the console, a non-XML format writes
 * nothing, and cloning the report tree copies every level. Reports are read back with JAXB and
 * flattened to one line, so a single string can be compared.
 */
package com.oracle.glcm.patch.auto.report.patches;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.oracle.glcm.patch.auto.OPatchAutoException;
import com.oracle.glcm.patch.auto.OPatchAutoHelper;
import com.oracle.glcm.patch.auto.product.ProductSupportManager;
import com.oracle.glcm.patch.auto.report.OPatchAutoReporting;
import com.oracle.glcm.patch.auto.report.OPatchAutoReportingManager;
import com.oracle.glcm.patch.auto.report.bindings.Home;
import com.oracle.glcm.patch.auto.report.bindings.HomePatchLevel;
import com.oracle.glcm.patch.auto.report.bindings.Host;
import com.oracle.glcm.patch.auto.report.bindings.Patch;
import com.oracle.glcm.patch.auto.session.PatchTarget;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.bind.JAXBContext;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class PatchReportingTest
{
   /**
    * Alpha's two homes sit under one host entry even though beta's home was stored between them,
    * and hosts appear in first-stored order.
    */
   private static final String REPORT = "2.0 alpha[/u01/a:111/901 /u01/c:113/903 114/904] beta[/u01/b:112/902]";

   @AfterEach
   public void tearDown()
   {
      // Clears the manager after each test so handlers and their stored data don't carry into the
      // next test.
      OPatchAutoReportingManager.getInstance().clear();
   }

   /**
    * A handler from the reporting manager holding two homes on host alpha and one on beta.
    */
   private static PatchReporting storedReporting() throws OPatchAutoException
   {
      PatchReporting reporting = (PatchReporting) OPatchAutoReportingManager.getInstance().getReportingHandler("patches");
      store(reporting, "alpha", "/u01/a", 111, 901);
      store(reporting, "beta", "/u01/b", 112, 902);
      // Stored after beta to show that homes are grouped by host rather than listed in storing
      // order.
      store(reporting, "alpha", "/u01/c", 113, 903, 114, 904);
      return reporting;
   }

   private static void store(PatchReporting reporting, String host, String location, int... ids)
   {
      com.oracle.glcm.patch.auto.topology.Home home = new com.oracle.glcm.patch.auto.topology.Home(
            new com.oracle.glcm.patch.auto.topology.Host(host, false), location);
      PatchReportingData data = new PatchReportingData();
      // ids come in pairs of patch id and unique id, so 113, 903, 114, 904 gives two levels; an
      // odd count would fail at ids[i + 1].
      for (int i = 0; i < ids.length; i += 2)
      {
         data.getReportingData().add(new PatchLevel(ids[i], ids[i + 1], false));
      }
      assertTrue(reporting.store(new PatchTarget(home, ProductSupportManager.getDefaultProductType()), data));
   }

   /**
    * The report as one line: version, then each host with its homes and their patch ids.
    */
   private static String describe(HomePatchLevel level)
   {
      StringBuilder text = new StringBuilder(level.getVersion());
      for (Host host : level.getHost())
      {
         text.append(' ').append(host.getName()).append('[');
         for (Home home : host.getHomes())
         {
            // Identity with the first element decides the separator, so a space goes before every
            // entry but the first.
            text.append(home == host.getHomes().get(0) ? "" : " ").append(home.getPath()).append(':');
            for (Patch patch : home.getPatch())
            {
               text.append(patch == home.getPatch().get(0) ? "" : " ").append(patch.getId()).append('/').append(patch.getUniquePatchId());
            }
         }
         text.append(']');
      }
      return text.toString();
   }

   private static String readReport(Source source) throws Exception
   {
      // Unmarshalling with the declared type returns a JAXBElement whose value is the root.
      return describe(JAXBContext.newInstance(HomePatchLevel.class).createUnmarshaller().unmarshal(source, HomePatchLevel.class).getValue());
   }

   @Test
   public void managerKeepsOneHandlerPerType() throws OPatchAutoException
   {
      OPatchAutoReportingManager manager = OPatchAutoReportingManager.getInstance();
      OPatchAutoReporting handler = manager.getReportingHandler("patches");
      assertTrue(handler instanceof PatchReporting);
      assertSame(handler, manager.getReportingHandler("patches"));
      // Registering a second handler for a type that already has one is refused.
      assertThrows(OPatchAutoException.class, () -> manager.setReportingHandler("patches", new PatchReporting()));
      // An unknown type gives null rather than a new handler.
      assertNull(manager.getReportingHandler("audit"));
   }

   @Test
   public void reportsToAFile(@TempDir Path dir) throws Exception
   {
      // The "reports" folder does not exist yet, so writing the report must create it.
      Path file = dir.resolve("reports/patches.xml");
      assertTrue(storedReporting().report(file.toString(), "xml", "2.0"));
      assertEquals(REPORT, readReport(new StreamSource(file.toFile())));
   }

   @Test
   public void reportsToTheConsoleBetweenStartAndEndLines() throws Exception
   {
      PatchReporting reporting = storedReporting();
      PrintStream out = System.out;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      // Captures console output; the finally block restores System.out even when the assertion
      // fails.
      System.setOut(new PrintStream(buffer, true));
      try
      {
         assertTrue(reporting.report("console", "xml", "2.0"));
      }
      finally
      {
         System.setOut(out);
      }
      // \R matches any line break, and the limit of 2 keeps the XML and the end text together in
      // parts[1].
      String[] parts = buffer.toString().trim().split("\\R", 2);
      String start = OPatchAutoHelper.getLocalizedString("OPatchAuto.report.patches.start");
      String end = OPatchAutoHelper.getLocalizedString("OPatchAuto.report.patches.end");
      assertEquals(start, parts[0]);
      assertTrue(parts[1].endsWith(end));
      // Cutting the end text off leaves only the XML to parse.
      String xml = parts[1].substring(0, parts[1].length() - end.length());
      assertEquals(REPORT, readReport(new StreamSource(new StringReader(xml))));
   }

   @Test
   public void otherFormatsWriteNothing(@TempDir Path dir) throws OPatchAutoException
   {
      Path file = dir.resolve("patches.json");
      // A "json" format returns false and creates no file.
      assertFalse(storedReporting().report(file.toString(), "json", "2.0"));
      assertFalse(Files.exists(file));
   }

   @Test
   public void cloneIsDeep() throws Exception
   {
      HomePatchLevel original = storedReporting().homePatchLevel;
      // describe begins with the version, so it is set to the 2.0 that REPORT expects.
      original.setVersion("2.0");
      HomePatchLevel copy = (HomePatchLevel) original.clone();
      Home copiedHome = copy.getHost().get(0).getHomes().get(0);
      copiedHome.getPatch().get(0).setId(999);
      copiedHome.getPatch().add(new Patch());
      copy.getHost().get(0).getHomes().add(new Home());
      // Changes at every level (a patch field, the patch list, the home list and the host list)
      // leave the original intact only if each level was copied.
      copy.getHost().add(new Host());
      assertEquals(REPORT, describe(original));
   }
}
