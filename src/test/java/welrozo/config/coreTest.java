/*
 * Tests core: main reads a temporary EDN file and its captured printed output is checked, and
 * clone on a fresh instance must throw CloneNotSupportedException.
 */
package welrozo.config;

import static org.junit.Assert.assertEquals;

import clojure.lang.RT;
import clojure.lang.Var;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class coreTest {
    @Test
    public void mainPrintsTheValueUnderTheKeys() throws Exception {
        Path file = Files.createTempFile("app", ".edn");
        Files.writeString(file, "{:db {:host \"localhost\" :port 5432} :name \"demo\"}");
        StringWriter out = new StringWriter();
        // Binding RT.OUT (Clojure's *out*) to the StringWriter on this thread captures what main
        // prints; the pop in finally must pair with this push.
        Var.pushThreadBindings(RT.map(RT.OUT, out));
        try {
            core.main(new String[] {file.toString(), "db", "port"});
        } finally {
            Var.popThreadBindings();
            Files.delete(file);
        }
        // The keys "db" then "port" lead through the nested map to 5432; CRLF is turned into LF so
        // the check holds whichever line separator was printed.
        assertEquals("5432\n", out.toString().replace("\r\n", "\n"));
    }

    @Test(expected = CloneNotSupportedException.class)
    public void cloneWithoutTheNamespaceFunctionIsNotSupported() {
        new core().clone();
    }
}
