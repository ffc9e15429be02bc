// Example for the README: logs in to the archive, lists its categories, queries one category and
// reads the first bytes of the first document found, all through ArchiveAccess.
// ./run.sh stubs/archive/ArchiveExample.java <archive URL> <user> <password> <category> [condition]
import com.syveno.job_module.IDocument;
import com.syveno.library.archive_access.SoapArchiveAccess;
import com.syveno.module.archive_access.ArchiveAccess;
import com.syveno.module.archive_access.Category;
import com.syveno.module.archive_access.IArchiveAccess;

import java.io.IOException;
import java.net.URL;

public class ArchiveExample {
    public static void main(String[] args) throws Exception {
        ArchiveAccess.setArchiveAccessImplementation(new SoapArchiveAccess());
        URL archive = new URL(args[0]);
        ArchiveAccess access = new ArchiveAccess();
        try {
            String token = access.login(archive, args[1], args[2], "", "");
            for (Category category : access.getCategories(archive, token)) {
                System.out.println("category " + category.getCategoryID() + ": " + category.getCategoryName()
                        + " (" + category.getNbArchiveAttribute() + " attributes)");
            }
            IDocument[] documents = access.queryArchive(archive, new String[] { args[3] }, token, IArchiveAccess.QUERY_TYPE_OQL,
                    args.length > 4 ? args[4] : null, 10, false, IArchiveAccess.DOCUMENT_STATUS_FILTER_ALL, null);
            for (IDocument document : documents) {
                System.out.println("document " + document.getAttribute(IArchiveAccess.ATTRIBUTE_ARCHIVE_SERVER_DOCUMENT_ID) + ": "
                        + document.getAttribute(IArchiveAccess.ATTRIBUTE_DOCUMENT_NAME) + ", "
                        + document.getAttribute(IArchiveAccess.ATTRIBUTE_SHEET_NUM) + " sheet(s)");
            }
            if (documents.length > 0) {
                byte[] bytes = documents[0].getFileStream().getFileInputStream().readNBytes(40);
                System.out.println("first bytes of " + documents[0].getFileStream().getOrigRef() + ": " + new String(bytes, "ISO-8859-1"));
            }
            access.logout(archive, token);
        } catch (IOException e) {
            System.out.println("archive error: " + e.getMessage());
            System.exit(1);
        }
    }
}
