/*
 * Runs the whole pipeline from a configuration file given as the first argument. It builds the
 * ontology with OntologyOwlApiBuilder and writes a DOT graph of it. It then filters the ontology
 * with MontoFilter and reduces its axioms with MontoRedundancyReducer. From the reduced ontology
 * it writes a DOT graph, monto and OWL outputs, reports and an anomaly report, all into a folder
 * named after the start time beside the configuration file. The static msg log and execTime are
 * shared with montoSummary, which must run after execTime is set.
 */
package ca.calroza.monto;

import ca.calroza.monto.api.OntologyI;
import ca.calroza.monto.builder.MontoFilter;
import ca.calroza.monto.builder.MontoRedundancyReducer;
import ca.calroza.monto.builder.owlapi.OntologyOwlApiBuilder;
import ca.calroza.monto.facade.owlapi.OwlApiOntology;
import ca.calroza.monto.generator.MicroOntoGenerator;
import ca.calroza.monto.model.OntoGraph;
import ca.calroza.monto.model.Ontology;
import ca.calroza.monto.util.Descriptor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.stream.Stream;

public class Monto {
    public static final Descriptor msg = new Descriptor();
    public static final Date date = new Date();
    /**
     * Computed once when the class loads, so every output of a run lands in the same folder; the
     * pattern yields date digits, a dash, then hour and minute digits.
     */
    public static final String dateString = new SimpleDateFormat("yyyyMMdd-HHmm").format(date);
    private static long execTime;

    public static void main(String[] args) {
        // args[0] is required; without an argument this throws ArrayIndexOutOfBoundsException
        // before any check runs.
        File configFile = new File(args[0]);
        if (!configFile.exists()) {
            System.err.println("Folder not found : " + configFile.getAbsolutePath());
            return;
        }

        // The absolute form gives a parent even for a bare file name; the trailing '/' lets later
        // calls append file names directly.
        String outputPath = configFile.getAbsoluteFile().getParent() + "/" + dateString + "/";
        long startTime = System.nanoTime();

        msg.soustitre(" START MOnto  ");
        msg.ajouter("Building ontology...");

        OntologyOwlApiBuilder ontoBuilder = new OntologyOwlApiBuilder(configFile);
        // Graph of the ontology as built, before filtering and reduction, for comparison with
        // OntoGraph.dot.
        File ontologyGraph = new OntoGraph(ontoBuilder.getOntology()).createDotFile(outputPath + "InitialOntoGraph" +
                ".dot", "en");
        msg.ajouter("  Ontology graph generated: \n    " + ontologyGraph);

        // filter ontology
        Ontology ontoFiltered = MontoFilter.filterOntology(ontoBuilder.getOntology(),
                ontoBuilder.getOwlApiOntologyConfiguration());
        // Reduce axioms
        MontoRedundancyReducer reducer = new MontoRedundancyReducer(ontoFiltered,
                ontoBuilder.getOwlApiOntologyConfiguration());
        // Reduction runs on the filtered ontology; every later output uses ontoReduced, apart from
        // the original counts in the summary.
        Ontology ontoReduced = reducer.getReducedOntology();
        msg.ajouter("  reduced Ontology done \n    ");

        // create  ontoGraph
        OntoGraph filteredGraph = new OntoGraph(ontoReduced);
        // filteredGraph is reused for the anomaly report, so the anomalies describe the reduced
        // ontology.
        File filteredGraphFile = filteredGraph.createDotFile(outputPath + "OntoGraph.dot", "en");
        msg.ajouter("  Filtered and reduced ontology graph generated: \n    " +
                filteredGraphFile.getAbsolutePath());

        // Generate monto format
        File monto = MicroOntoGenerator.getInstance().generateMOnto(outputPath, ontoReduced, "OntoRela", "v0",
                dateString);
        msg.ajouter("  Normalized ontology generated (monto): \n    " + monto.getAbsolutePath());

        // Generate  owl format
        File owl = MicroOntoGenerator.getInstance().generateMOntoOwl(outputPath, ontoReduced);
        msg.ajouter("  Normalized ontology generated (owl): \n    " + owl.getAbsolutePath());

        // Generate ontology reports
        msg.ajouter("  Filtered and reduced ontology reports generated: ");
        ontoReduced.generateReports(outputPath).forEach(f -> msg.ajouter("    " + f.getAbsolutePath()));


        // Generate report for ontology anomalies
        msg.ajouter("    " + MOntoAnomalies.generateAnomaliesReport(filteredGraph, outputPath).getAbsolutePath());

        msg.ajouter("Building ontology ended.");

        long endTime = System.nanoTime();
        // Integer division truncates to whole seconds: 2,900,000,000 ns gives 2. It is stored in
        // the static field because montoSummary reads it.
        execTime = (endTime - startTime) / 1000000000;
        msg.soustitre(" END MOnto " + execTime + " sec");
        // The summary goes to its own file through a local Descriptor, so its lines appear neither
        // in MOnto-exec-summary nor on the console.
        montoSummary(ontoBuilder.getOntology(), ontoReduced, outputPath);
        msg.creerFichier(outputPath + "MOnto-exec-summary");
        System.out.println(msg.toString());
    }

    public static void montoSummary(OntologyI origineOntology, OntologyI reducedOntology, String outputPath) {
        // Shadows the static log of the same name.
        Descriptor msg = new Descriptor();
        msg.titre("MOnto summary");
        msg.ajouter("Original ontology : " + origineOntology.getIri().getFullIri());
        msg.ajouter("Alias : " + origineOntology.getAlias());
        // With no English label, orElse gives null and the text "null" is appended.
        msg.ajouter("@en Label : " + origineOntology.getAnnotations().getLabelValues(Locale.ENGLISH).stream().findFirst().orElse(null));
        msg.soustitre("Original ontology");
        // The original class, isa, data-axiom and class-axiom counts come from static counters of
        // OwlApiOntology rather than from origineOntology.
        msg.ajouter("Nb. classes          : " + OwlApiOntology.getNbClass());
        msg.ajouter("Nb. data properties  : " + origineOntology.getOntoDataPropertieSet().size());
        msg.ajouter("Nb. object properties: " + origineOntology.getOntoObjectPropertieSet().size());
        msg.ajouter("Nb. isa axioms       : " + OwlApiOntology.getNbIsa());
        msg.ajouter("Nb. data axioms      : " + OwlApiOntology.getNbDataax());
        msg.ajouter("Nb. class axioms     : " + OwlApiOntology.getNbClassax());
        msg.soustitre("Reduced ontology (axiom complexity reduction)");
        msg.ajouter("Nb. classes          : " + reducedOntology.getOntoClassSet().size());
        msg.ajouter("Nb. data properties  : " + reducedOntology.getOntoDataPropertieSet().size());
        msg.ajouter("Nb. object properties: " + reducedOntology.getOntoObjectPropertieSet().size());
        msg.ajouter("Nb. axioms: " + reducedOntology.getOntoAxiomSet().size());
        msg.ajouter("Nb. isa axioms       : " + reducedOntology.getOntoAxiomSet().getClassInheritenceAxioms().size());
        msg.ajouter("Nb. data axioms      : " + reducedOntology.getOntoAxiomSet().getDataAxioms().size());
        msg.ajouter("Nb. class axioms     : " + reducedOntology.getOntoAxiomSet().getClassAxioms().size());
        msg.ajouter("Nb. reduced class axioms: " + OwlApiOntology.getNbRedax());
        msg.soustitre("Other");
        msg.ajouter("Execution time: " + execTime + " sec");
        Path folder = Paths.get(outputPath);
        try (Stream<Path> walk = Files.walk(folder)) {
            // Sums the sizes of the files already written under outputPath. Files.walk throws
            // IOException if the folder does not exist. The stream is closed with the try.
            long size = walk
                    .filter(p -> p.toFile().isFile())
                    .mapToLong(p -> p.toFile().length())
                    .sum();
            // Integer division by 1024 rounds down, e.g. 2,047 bytes gives 1 KB; both summary
            // files are written after this walk and are not counted.
            msg.ajouter("Output total size: " + size / 1024 + " KB");
        } catch (IOException e) {
            e.printStackTrace();
        }
        msg.creerFichier(outputPath + "MOnto-summary");
    }

}
