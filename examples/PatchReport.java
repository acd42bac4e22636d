/*
 * Collects patch levels named on the command line for homes on this machine and writes them out as
 * one XML report. Each home argument is checked against the default product type, turned into a
 * list of patch levels and stored under a target that pairs the home with that type. The report is
 * written once, after all homes are stored.
 */
import com.oracle.glcm.patch.auto.OPatchAutoException;
import com.oracle.glcm.patch.auto.product.ProductSupportManager;
import com.oracle.glcm.patch.auto.product.ProductType;
import com.oracle.glcm.patch.auto.report.OPatchAutoReporting;
import com.oracle.glcm.patch.auto.report.OPatchAutoReportingManager;
import com.oracle.glcm.patch.auto.report.patches.PatchLevel;
import com.oracle.glcm.patch.auto.report.patches.PatchReportingData;
import com.oracle.glcm.patch.auto.session.PatchTarget;
import com.oracle.glcm.patch.auto.topology.Home;
import com.oracle.glcm.patch.auto.topology.Host;

import java.net.InetAddress;

/**
 * Reports the patch levels of homes on this machine:
 * java -cp "target/classes:target/lib/*" examples/PatchReport.java LOCATION HOME=ID:UNIQUE[,ID:UNIQUE...]...
 * LOCATION is "console" or a file path.
 */
public class PatchReport
{
   public static void main(String[] args) throws Exception
   {
      ProductSupportManager manager = ProductSupportManager.getInstance();
      manager.initializeOPatchAutoReporting("patches");
      OPatchAutoReporting reporting = OPatchAutoReportingManager.getInstance().getReportingHandler("patches");
      ProductType type = ProductSupportManager.getDefaultProductType();
      Host host = new Host(InetAddress.getLocalHost().getHostName(), false);

      // Starts at 1 because args[0] is the report location.
      for (int i = 1; i < args.length; i++)
      {
         // The limit of 2 splits at the first "=" only, so "/u01/a=111:901,112:902" gives "/u01/a"
         // and "111:901,112:902".
         String[] homeAndPatches = args[i].split("=", 2);
         Home home = new Home(host, homeAndPatches[0]);
         try
         {
            // A rejected home surfaces as an exception, which ends the run with status 1 before
            // anything is reported.
            type.isSupportedHome(home);
         }
         catch (OPatchAutoException e)
         {
            System.err.println(e.getMessage());
            System.exit(1);
         }
         PatchReportingData data = new PatchReportingData();
         for (String patch : homeAndPatches[1].split(","))
         {
            String[] ids = patch.split(":");
            // Each "ID:UNIQUE" pair becomes one level; for example, "111:901" gives patch id 111
            // and unique id 901.
            data.getReportingData().add(new PatchLevel(Integer.parseInt(ids[0]), Integer.parseInt(ids[1]), false));
         }
         reporting.store(new PatchTarget(home, type), data);
      }

      // The third argument is the version written at the head of the report.
      reporting.report(args[0], "xml", "1.0");
   }
}
