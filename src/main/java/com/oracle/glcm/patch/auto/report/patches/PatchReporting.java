/*
 * Builds one HomePatchLevel tree across many store calls and writes it as XML on report. Each
 * store adds one Home, holding the target's patches, under the Host whose name matches the
 * target's host, and creates that Host when none matches. The tree lives in the homePatchLevel
 * field, which the first store creates, so report needs at least one earlier store. report sets
 * the version, then either prints the tree between localized markers or writes it to a file.
 */
package com.oracle.glcm.patch.auto.report.patches;

import com.oracle.cie.common.util.reporting.Reporting;
import com.oracle.glcm.patch.auto.OPatchAutoHelper;
import com.oracle.glcm.patch.auto.report.OPatchAutoReporting;
import com.oracle.glcm.patch.auto.report.OPatchAutoReportingConstants;
import com.oracle.glcm.patch.auto.report.ReportingData;
import com.oracle.glcm.patch.auto.report.bindings.Home;
import com.oracle.glcm.patch.auto.report.bindings.HomePatchLevel;
import com.oracle.glcm.patch.auto.report.bindings.Host;
import com.oracle.glcm.patch.auto.report.bindings.ObjectFactory;
import com.oracle.glcm.patch.auto.report.bindings.Patch;
import com.oracle.glcm.patch.auto.session.PatchTarget;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class PatchReporting implements OPatchAutoReporting {
    /**
     * Shared across calls; it grows with every store and nothing here resets it.
     */
    protected HomePatchLevel homePatchLevel = null;

    private static final Logger _log = Logger.getLogger(PatchReporting.class.getName());

    @Override
    public boolean store(PatchTarget target, ReportingData data) {
        if (homePatchLevel == null) {
            homePatchLevel = new HomePatchLevel();
        }
        addHomePatchLevel(target, data);
        return true;
    }

    @Override
    public boolean report(String location, String format, String version) {
        boolean report = false;
        homePatchLevel.setVersion(version);
        // Only the XML format produces output; any other format returns false without writing
        // anything.
        if (format.equals(OPatchAutoReportingConstants.REPORT_FORMAT_XML)) {
            try {
                displayReport(homePatchLevel, location);
                report = true;
            } catch (JAXBException e) {
                _log.warning("Failed to save report " + e.getMessage());
            }
        }
        return report;
    }

    private void addHomePatchLevel(PatchTarget target, ReportingData data) {
        // Stays empty when the host already exists, so the addAll at the end adds nothing and no
        // duplicate Host appears; e.g. two stores for host h1 with homes /a and /b give one Host
        // h1 holding both homes.
        List<Host> hostList = new ArrayList<>();
        String hostName = target.getHost().getHost();
        Host host = getHost(homePatchLevel.getHost(), hostName);
        if (host == null) {
            host = new Host();
            host.setName(hostName);
            hostList.add(host);
        }

        Home home = new Home();
        home.setPath(target.getHome().getLocation());
        home.setType(target.getProductType().getType());
        // Throws ClassCastException unless data is a PatchReportingData.
        List<PatchLevel> patches = ((PatchReportingData) data).getReportingData();

        List<Patch> patchList = new ArrayList<>(patches.size());
        for (PatchLevel patch : patches) {
            Patch p = new Patch();
            p.setId(patch.getId());
            p.setUniquePatchId(patch.getUniqueID());
            p.setIsSqlpatch(patch.isSqlPatch());
            patchList.add(p);
        }
        home.getPatch().addAll(patchList);
        // A new Host joins the tree only after this home is attached, through hostList below.
        host.getHomes().add(home);
        homePatchLevel.getHost().addAll(hostList);
    }

    private Host getHost(List<Host> hostList, String hostName) {
        Host host = null;
        for (Host h : hostList) {
            // Exact, case-sensitive match on the name; the first match wins.
            if (h.getName().equals(hostName)) {
                host = h;
                break;
            }
        }
        return host;
    }

    private void displayReport(HomePatchLevel homePatchLevel, String location) throws JAXBException {
        JAXBContext jaxbContext = JAXBContext.newInstance(HomePatchLevel.class);
        Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
        // output pretty printed
        jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        if (location.equals(OPatchAutoReportingConstants.REPORT_LOCATION_CONSOLE)) {
            StringWriter sw = new StringWriter();
            // The ObjectFactory wraps HomePatchLevel as the home-patch-level element, which
            // supplies the root element name the marshaller writes.
            jaxbMarshaller.marshal(new ObjectFactory().createHomePatchLevel(homePatchLevel), sw);
            Reporting.report(OPatchAutoHelper.getLocalizedString("OPatchAuto.report.patches.start"));
            Reporting.report(sw.toString());
            Reporting.report(OPatchAutoHelper.getLocalizedString("OPatchAuto.report.patches.end"));
        } else {
            // Reports only support xml now. Treat it as a file.
            File report = new File(location);
            if (report.isFile() && report.exists()) {
                report.delete();
            }
            // A bare file name has no parent, so no directory is made and the file lands in the
            // working directory; otherwise any missing directories are made before marshalling.
            File parent = report.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            jaxbMarshaller.marshal(new ObjectFactory().createHomePatchLevel(homePatchLevel), report);
        }
    }
}
