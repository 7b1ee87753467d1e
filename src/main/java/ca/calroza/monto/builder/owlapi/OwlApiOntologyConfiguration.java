package ca.calroza.monto.builder.owlapi;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Paths;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Field values are set through setters by the configuration loader; the private constructor stops
 * direct instantiation.
 */
public class OwlApiOntologyConfiguration {

    /** The Filepath of the Ontology. */
    private String owlFilePath;

    /** The directory where the file is located. */
    private String configDirectoryPath;

    /** Defines whether or not the ontology will load the equivalent class axiom. */
    private boolean loadEquivalentClass;

    /** Defines whether or not redundant axioms are reduced. */
    private boolean reduceRedundancyAxiom;

    /** The Configuration of the owl annotation. */
    private AnnotationConfig annotations;

    /** The Set of owl class IRI used by the ontology. */
    private Set<String> classes;

    /** The Set of owl object property. */
    private Set<String> objectProperties;

    /**
     * Constructor of a {@code OwlApiOntologyConfiguration}, the structure of the configuration of the ontology.
     */
    private OwlApiOntologyConfiguration() {
    }

    public void setOwlFilePath(final String owlFilePath) {
        this.owlFilePath = owlFilePath;
    }

    /**
     * Provide the OWL file at {@code owlFilePath} from the configuration.
     *
     * @return the OWL file at this path
     * @throws IOException if there error with the creation of the file
     */
    public File getOwlFile() throws IOException {
        // A path starting with http:// or https:// is treated as a URL and downloaded.
        if (this.owlFilePath.matches("https?://.*")) {
            final URL url = new URL(this.owlFilePath);
            // Each call downloads again into a new temp file, which is not deleted here.
            final File tempFile = File.createTempFile("tempfile_", ".owl");
            try (InputStream in = new BufferedInputStream(url.openStream());
                    FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                // Copies the stream in 1024-byte chunks until read returns -1 at end of stream.
                final byte dataBuffer[] = new byte[1024];
                int bytesRead;
                while ((bytesRead = in.read(dataBuffer, 0, dataBuffer.length)) != -1) {
                    fileOutputStream.write(dataBuffer, 0, bytesRead);
                }
            }
            return tempFile;
        }
        // A path that exists as given wins; otherwise it is resolved against the config directory,
        // whether or not that file exists.
        return Optional.of(new File(this.owlFilePath))
                .filter(File::exists)
                .orElseGet(() -> Paths.get(this.configDirectoryPath, this.owlFilePath).toFile());
    }

    public String getConfigDirectoryPath() {
        return this.configDirectoryPath;
    }

    public void setConfigDirectoryPath(final String configDirectoryPath) {
        this.configDirectoryPath = configDirectoryPath;
    }

    public void setClasses(final Set<String> classes) {
        this.classes = classes;
    }

    /**
     * Get the Set of all the IRI of the OWL classes supported by the ontology.
     *
     * @return the set of string of the full iri of all the supported owl classes
     */
    public Set<String> getOwlClassIriSet() {
        // A null set gives a new empty set, so callers never get null, but changes made to that
        // empty set are not kept.
        return this.classes == null ? new LinkedHashSet<>() : this.classes;
    }

    public void setObjectProperties(final Set<String> objectProperties) {
        this.objectProperties = objectProperties;
    }

    /**
     * Get the Set of all the IRI of the OWL Object Property supported by the ontology.
     *
     * @return the set of string of the full iri of all the supported owl object properties
     */
    public Set<String> getOwlObjectPropertyIriSet() {
        return this.objectProperties == null ? new LinkedHashSet<>() : this.objectProperties;
    }

    public void setAnnotations(final AnnotationConfig annotations) {
        this.annotations = annotations;
    }

    public AnnotationConfig getAnnotationConfig() {
        return this.annotations;
    }

    public boolean getLoadEquivalentClass() {
        return this.loadEquivalentClass;
    }

    public void setLoadEquivalentClass(final boolean loadEquivalentClass) {
        this.loadEquivalentClass = loadEquivalentClass;
    }

    public void setreduceRedundancyAxiom(final boolean reduceRedundancyAxiom) {
        this.reduceRedundancyAxiom = reduceRedundancyAxiom;
    }

    public boolean getReduceRedundancyAxiom() {
        return this.reduceRedundancyAxiom;
    }

    /**
     * the definition of the annotation support by the ontology.
     */
    public static class AnnotationConfig {

        /** The iri of the labels annotation. */
        private List<String> labels;

        /** The iri of the definition annotation. */
        private List<String> definitions;

        public List<String> getLabelIriSet() {
            return this.labels;
        }

        public void setLabels(final List<String> labels) {
            this.labels = labels;
        }

        public List<String> getDefinitionIriSet() {
            return this.definitions;
        }

        public void setDefinitions(final List<String> definitions) {
            this.definitions = definitions;
        }

        /**
         * Get all annotations iri, definition or label.
         *
         * @return the list of iri
         */
        public List<String> getAllAnnotationIriSet() {
            // Labels come first, then definitions; this throws if either list was never set.
            final List<String> all = new LinkedList<>();
            all.addAll(this.labels);
            all.addAll(this.definitions);
            return all;
        }

        @Override
        public String toString() {
            return "Labels IRI: { " + this.labels.toString() + " } Definitions IRI: { "
                    + this.definitions.toString() + " }";
        }
    }

}
