package ca.calroza.monto.model;

import ca.calroza.monto.api.OntoAxiomAssociationI;
import ca.calroza.monto.api.OntoAxiomClassAssociationI;
import ca.calroza.monto.api.OntoAxiomClassInheritanceI;
import ca.calroza.monto.api.OntoAxiomDataAssociationI;
import ca.calroza.monto.api.OntoAxiomI;
import ca.calroza.monto.api.OntoClassI;
import ca.calroza.monto.api.OntoDatatypeI;
import ca.calroza.monto.api.OntoEntityI;
import ca.calroza.monto.api.OntoObjectPropertyI;
import ca.calroza.monto.api.OntologyI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.jgrapht.Graph;
import org.jgrapht.alg.connectivity.ConnectivityInspector;
import org.jgrapht.graph.AsSubgraph;
import org.jgrapht.graph.DirectedPseudograph;
import org.jgrapht.nio.Attribute;
import org.jgrapht.nio.DefaultAttribute;
import org.jgrapht.nio.dot.DOTExporter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class OntoGraph transform ontology in a graph.
 */
public class OntoGraph
{

  /** The Constant LOGGER. */
  private static final Logger LOGGER = LoggerFactory.getLogger(OntoGraph.class);

  /**
   * The onto.
   */
  private final OntologyI onto;

  /** The graph. */
  private DirectedPseudograph<OntoEntityI, OntoAxiomI> graph;


  /**
   * Instantiates a new onto graph.
   * @param ontology
   */
  public OntoGraph(
    final OntologyI ontology)
  {
    this.onto = ontology;
    // The graph is built eagerly from the ontology's state at construction; later ontology changes
    // need buildOntoGraph to be called again.
    this.graph = buildOntoGraph();
  }

  /**
   * @return
   */
  public OntologyI getOntology()
  {
    return this.onto;
  }

  /**
   * Gets the graph.
   * @return the graph
   */
  public DirectedPseudograph<OntoEntityI, OntoAxiomI> getGraph()
  {
    if (this.graph == null)
    {
      // The return value is not assigned, but buildOntoGraph stores into this.graph itself.
      buildOntoGraph();
    }
    return this.graph;
  }

  /**
   * @param ontoClass
   * @return
   */
  public boolean isEndNode(
    final OntoClassI ontoClass)
  {
    // A class is an end node when no class inherits from it and it has no outgoing object-property
    // association; data edges do not count.
    final boolean noIsAIn =
      this.graph.incomingEdgesOf(ontoClass).stream().filter(a -> a instanceof OntoAxiomClassInheritanceI).count() == 0;
    final boolean noOpOut =
      this.graph.outgoingEdgesOf(ontoClass).stream()
        .filter(a -> a instanceof OntoAxiomClassAssociationI).count() == 0;
    return noIsAIn && noOpOut;
  }

  /**
   * @return
   */
  public Set<OntoClassI> getAllEndNodes()
  {
    final Set<OntoClassI> nodeSet = new LinkedHashSet<>();
    for (final OntoEntityI v : this.graph.vertexSet())
    {
      if (v instanceof OntoClassI)
      {
        if (isEndNode((OntoClassI) v))
        {
          nodeSet.add((OntoClassI) v);
        }
      }
    }
    return nodeSet;
  }

  /**
   * @return
   */
  public Set<OntoClassI> getAllNodesWithoutData()
  {
    final Set<OntoClassI> nodeSet = new LinkedHashSet<>();
    for (final OntoEntityI v : this.graph.vertexSet())
    {
      if (v instanceof OntoClassI)
      {
        if (((OntoClassI) v).getOntoClassOrigin()
          .equals(OntoClassI.OntoClassOrigin.DECLARED))
        {
          nodeSet.add((OntoClassI) v);
        }
      }
    }
    // Pre-filtering to declared classes repeats the check inside the overload, which also applies
    // it.
    return getAllNodesWithoutData(nodeSet);
  }

  /**
   * @param ontoClassSet
   * @return
   */
  public Set<OntoClassI> getAllNodesWithoutData(
    final Set<OntoClassI> ontoClassSet)
  {
    final Set<OntoClassI> nodeSet = new LinkedHashSet<>();
    for (final OntoClassI c : ontoClassSet)
    {
      if (c.getOntoClassOrigin().equals(OntoClassI.OntoClassOrigin.DECLARED))
      {
        final boolean noIsAOut =
          this.graph.outgoingEdgesOf(c).stream().filter(a -> a instanceof OntoAxiomClassInheritanceI).count() == 0;
        final boolean noDpOut =
          this.graph.outgoingEdgesOf(c).stream().filter(a -> a instanceof OntoAxiomDataAssociationI).count() == 0;
        // A declared class with no data edge and no superclass is kept directly.
        if (noDpOut && noIsAOut)
        {
          nodeSet.add(c);
        }
        // A class with no data edge but a superclass is judged by its superclasses.
        if (noDpOut && !noIsAOut)
        {
          addNodeIfSuperClassConditionsMet(nodeSet, c);
        }
      }
    }
    return nodeSet;
  }

  /**
   *
   * @param nodeSet
   * @param c
   */
  private void addNodeIfSuperClassConditionsMet(
    final Set<OntoClassI> nodeSet,
    final OntoClassI c)
  {
    for (final OntoAxiomI a : this.graph.outgoingEdgesOf(c))
    {
      // Flags reset per edge; only an inheritance edge can qualify, as c is judged by its
      // superclasses.
      boolean declaredSupClass = false;
      boolean noDpOutSupClass = true;
      if (a instanceof OntoAxiomClassInheritanceI)
      {
        declaredSupClass =
          ((OntoAxiomClassInheritanceI) a).getOntoDependent().getOntoClassOrigin()
            .equals(OntoClassI.OntoClassOrigin.DECLARED);
        noDpOutSupClass =
          this.graph.outgoingEdgesOf(((OntoAxiomClassInheritanceI) a).getOntoDependent()).stream()
            .filter(adp -> adp instanceof OntoAxiomDataAssociationI)
            .count() == 0;
      }
      // A qualifying edge leads to a declared superclass without data; one is enough, and c is
      // added at most once because nodeSet is a set.
      if (declaredSupClass && noDpOutSupClass)
      {
        nodeSet.add(c);
      }
    }
  }

  /**
   * Builds the ontology graph, according to the ontology's axioms.
   * @return graph as DirectedPseudograph<OntoEntityI, OntoAxiomI>.
   */
  public DirectedPseudograph<OntoEntityI, OntoAxiomI> buildOntoGraph()
  {
    // Rebuilds from scratch, replacing any earlier graph; the pseudograph allows loops and
    // parallel edges, so duplicate associations between the same classes are kept.
    this.graph = new DirectedPseudograph<>(OntoAxiomI.class);
    // Add class as nodes
    this.onto.getOntoClassSet().forEach(c -> this.graph.addVertex(c));
    // Add Class isa as edges
    this.onto.getOntoAxiomSet().getClassInheritenceAxioms()
      .forEach(a1 -> this.graph.addEdge(a1.getOntoDeterminant(), a1.getOntoDependent(), a1));
    // Add Class associations as edges
    for (final OntoAxiomClassAssociationI a : this.onto.getOntoAxiomSet().getClassAxioms())
    {
      try
      {
        // Association endpoints not in the vertex set make addEdge throw; such axioms are logged
        // and skipped.
        this.graph.addEdge(a.getOntoDeterminant(), a.getOntoDependent(), a);
      }
      catch (final IllegalArgumentException  e)
      {
        LOGGER.debug("Cannot add "+a.getOntoAxiomString()+" "+a.getAxiomOrigin()+" "+e.getMessage());
      }
    };
    // Add data property as nodes and edges
    this.onto.getOntoAxiomSet().getDataAxioms()
      .forEach(a1 -> {
        // The datatype vertex is added first because addEdge rejects unknown vertices; adding an
        // existing vertex is a no-op.
        this.graph.addVertex(a1.getOntoDependent());
        this.graph.addEdge(a1.getOntoDeterminant(), a1.getOntoDependent(), a1);
      });
    return this.graph;
  }

  /**
   *
   * @return the set of class association axioms of the ontology
   */
  public Set<OntoAxiomClassAssociationI> getAxiomAssociation()
  {
    final Set<OntoAxiomClassAssociationI> ontoObjectPropertyISet = new LinkedHashSet<>();
    for (final OntoAxiomClassAssociationI a : this.onto.getOntoAxiomSet().getClassAxioms())
    {
      ontoObjectPropertyISet.add(a);
    }
    return ontoObjectPropertyISet;
  }

  /**
   * @param p
   * @param pinverse
   * @return
   */
  public Set<OntoObjectPropertyI> getPropertyList(
    final OntoObjectPropertyI p,
    final Map<OntoObjectPropertyI, Set<OntoObjectPropertyI>> pinverse)
  {
    Set<OntoObjectPropertyI> nodeSet = new LinkedHashSet<>();
    if (pinverse.containsKey(p))
    {
      // Returns the map's own set, so changes to the result alter the map entry; an absent key
      // yields a fresh empty set.
      nodeSet = pinverse.get(p);
    }
    return nodeSet;
  }

  /**
   * @return a graphe composed of OntoClass and isa axioms
   */
  public Graph<OntoEntityI, OntoAxiomI> getIsaGraph()
  {
    // Inheritance axioms whose classes are not vertices of the graph make AsSubgraph fail, since
    // it only keeps edges between included vertices.
    return new AsSubgraph<>(this.graph, this.onto.getOntoClassSet(), this.onto.getOntoAxiomSet().getClassInheritenceAxioms());
  }

  /**
   * Create a sub graph from nodes and edges
   * Return a subgraph
   * @param nodeSet
   * @param edgeSet
   * @return
   */
  public Graph<OntoEntityI, OntoAxiomI> createSubGraph(
    final Set<OntoEntityI> nodeSet,
    final Set<OntoAxiomI> edgeSet)
  {
    return new AsSubgraph<>(this.graph, nodeSet, edgeSet);
  }

  /**
   * The function returns a set of nodes that are not connected to any other
   * nodes, according to the ontology graph.
   * @return oprhelin set
   */
  public Set<OntoEntityI> getIsolatedNodes()
  {
    final Set<OntoEntityI> orphelinSet = new LinkedHashSet<>();
    final ConnectivityInspector<OntoEntityI, OntoAxiomI> test = new ConnectivityInspector<>(this.graph);
    for (final OntoEntityI o : this.graph.vertexSet())
    {
      final Set<OntoEntityI> connected = test.connectedSetOf(o);
      // connectedSetOf includes the vertex itself, so a size of 1 means no neighbour; self-loops
      // still count as isolated.
      if (connected.size() <= 1)
      {
        orphelinSet.add(o);
      }
    }
    return orphelinSet;
  }

  /**
   * Create a dot file from graph.
   * @param filePath
   * @param lang
   * @return dot File graphViz
   */
  public File createDotFile(
    final String filePath,
    final String lang)
  {
    return createDotFile(filePath, this.graph, lang);
  }

  /**
   * Create a dot file from graph.
   * @param filePath
   * @param graph
   * @param lang
   * @return dot File graphViz
   */
  public File createDotFile(
    final String filePath,
    final DirectedPseudograph<OntoEntityI, OntoAxiomI> graph,
    final String lang)
  {
    final DOTExporter<OntoEntityI, OntoAxiomI> exporter = new DOTExporter<>();
    exporter.setGraphAttributeProvider(() -> {
      Map<String, Attribute> map = new LinkedHashMap<>();
      map.put("splines", DefaultAttribute.createAttribute("polyline"));
      map.put("rankdir", DefaultAttribute.createAttribute("LR"));
      return map;
    });
    exporter.setVertexIdProvider(nodeId -> {
      // Vertex ids come from the short IRI, so two entities sharing a short IRI collapse to one
      // DOT node.
      return "\"" + nodeId.getIri().getShortIri() + "\"";
    });
    exporter.setVertexAttributeProvider(nodeAtt -> {
      Map<String, Attribute> map = new LinkedHashMap<>();
      String label = "\"" + nodeAtt.getIri().getShortIri() + "\"";
      // if lang = null no label
      if (lang != null)
      {
        // Falls back to the short IRI when no label exists for the locale.
        label = label + "@\n" +
          nodeAtt.getAnnotations().getLabelValues(new Locale(lang))
            .stream().findFirst()
            .orElse(nodeAtt.getIri().getShortIri());
      }
      map.put("label", DefaultAttribute.createAttribute(label));
      String shape = "ellipse";
      if (nodeAtt instanceof OntoDatatypeI)
      {
        shape = "box";
      }
      map.put("shape", DefaultAttribute.createAttribute(shape));
      return map;
    });
    exporter.setEdgeAttributeProvider(edgeAtt -> {
      Map<String, Attribute> map = new LinkedHashMap<>();
      String label = "\"\"";
      if (edgeAtt instanceof OntoAxiomClassInheritanceI)
      {
        label = "\"isa\"";
      }
      else if (edgeAtt instanceof OntoAxiomAssociationI)
      {
        // Label reads participation, a line break, then short IRI and optional localized label,
        // e.g. participation, then "hasAge@age".
        label = ((OntoAxiomAssociationI) edgeAtt).getParticipation().getParticipationString()
          + "\n\"";
        label = label + ((OntoAxiomAssociationI) edgeAtt).getProperty().getIri().getShortIri() + "@";
        if (lang != null)
        {
          label = label
            + ((OntoAxiomAssociationI) edgeAtt).getProperty().getAnnotations().getLabelValues(new Locale(lang))
              .stream().findFirst()
              .orElse(((OntoAxiomAssociationI) edgeAtt).getProperty().getIri().getShortIri());
        }
        label = label + "\"";
      }
      map.put("label", DefaultAttribute.createAttribute(label));
      String style = "solid";
      // Equivalent associations are drawn dotted; all other edges, inheritance included, are
      // solid.
      if (edgeAtt instanceof OntoAxiomAssociationI
        && ((OntoAxiomAssociationI) edgeAtt).getAxiomType().equals(OntoAxiomAssociationI.OntoAxiomType.EQUIVALENT))
      {
        style = "dotted";
      }
      map.put("style", DefaultAttribute.createAttribute(style));
      return map;
    });
    final File dotFile = new File(filePath);
    try
    {
      if (!dotFile.exists())
      {
        // a bare file name has no parent directory to create
        final File parentDir = dotFile.getParentFile();
        // mkdirs returns false when the directory already exists, so the warning prints only when
        // both directory and file creation fail.
        final boolean parentFile = parentDir != null && parentDir.mkdirs();
        final boolean newFile = dotFile.createNewFile();
        if (!parentFile && !newFile)
        {
          System.err.println("Impossible de cr\u00e9er le fichier : " + dotFile.getAbsolutePath());
        }
      }
    }
    catch (final IOException e)
    {
      e.printStackTrace();
    }
    // Writing proceeds even if creation failed; FileOutputStream creates or truncates the file,
    // and a write failure stops the export.
    try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(dotFile), StandardCharsets.UTF_8))
    {
      exporter.exportGraph(graph, writer);
    }
    catch (final IOException e)
    {
      throw new RuntimeException("Failed to write file: " + dotFile, e);
    }

    return dotFile;
  }

  @Override
  public String toString()
  {
    final StringBuilder s = new StringBuilder();
    s.append("OntoGraph [");
    // Axiom strings are appended with no separator between them.
    this.graph.edgeSet().forEach(a -> s.append(a.getOntoAxiomString()));
    s.append("]");
    return s.toString();
  }

}
