/*
 * Holds axioms in insertion order and adds no duplicates, as a LinkedHashSet does. Typed views
 * filter the set by axiom interface. Each view builds a new ordered copy on every call, so later
 * changes to this set do not reach a copy already returned. The per-class queries build on these
 * views. A determinant query looks through inheritance, class and data axioms in that order. A
 * dependent query looks only through inheritance and class axioms.
 */
package ca.calroza.monto.model;

import ca.calroza.monto.api.OntoAxiomAssociationI;
import ca.calroza.monto.api.OntoAxiomClassAssociationI;
import ca.calroza.monto.api.OntoAxiomClassInheritanceI;
import ca.calroza.monto.api.OntoAxiomCollectionI;
import ca.calroza.monto.api.OntoAxiomDataAssociationI;
import ca.calroza.monto.api.OntoAxiomI;
import ca.calroza.monto.api.OntoClassI;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The Class OntoAxiomSet.
 * @param <T> the generic type
 */
public class OntoAxiomSet<T extends OntoAxiomI> extends LinkedHashSet<T> implements OntoAxiomCollectionI<T>
{

  /** The Constant serialVersionUID. */
  private static final long serialVersionUID = 3171361445290112212L;

  /**
   * Instantiates a new onto axiom set.
   */
  public OntoAxiomSet()
  {
    super();
  }

  /**
   * Instantiates a new onto axiom set.
   * @param axiomSet
   */
  public OntoAxiomSet(
    final Set<? extends T> axiomSet)
  {
    super(axiomSet);
  }

  @Override
  public Set<T> getAllAxioms()
  {
    // This returns the set itself rather than a copy, so changes made through the result change
    // this collection.
    return this;
  }

  @Override
  public Set<OntoAxiomDataAssociationI> getDataAxioms()
  {
    final Set<OntoAxiomDataAssociationI> set = new LinkedHashSet<>();
    // The instanceof filter keeps only data associations, and the cast after it cannot fail.
    this.stream().filter(a -> a instanceof OntoAxiomDataAssociationI)
      .forEach(e -> set.add((OntoAxiomDataAssociationI) e));
    return set;
  }

  @Override
  public Set<OntoAxiomClassAssociationI> getClassAxioms()
  {
    final Set<OntoAxiomClassAssociationI> set = new LinkedHashSet<>();
    this.stream().filter(a -> a instanceof OntoAxiomClassAssociationI)
      .forEach(e -> set.add((OntoAxiomClassAssociationI) e));
    return set;
  }

  @Override
  public Set<OntoAxiomClassInheritanceI> getClassInheritenceAxioms()
  {
    final Set<OntoAxiomClassInheritanceI> set = new LinkedHashSet<>();
    this.stream().filter(a -> a instanceof OntoAxiomClassInheritanceI)
      .forEach(e -> set.add((OntoAxiomClassInheritanceI) e));
    return set;
  }

  /**
   * @param ontoClass
   * @return
   */
  @Override
  public OntoAxiomCollectionI<OntoAxiomI> getDeterminantEntityAxiomSet(
    final OntoClassI ontoClass)
  {
    final OntoAxiomCollectionI<OntoAxiomI> axiomSet = new OntoAxiomSet<>();
    // The result is a set, so an axiom matched in more than one view is stored once.
    for (final OntoAxiomClassInheritanceI a : getClassInheritenceAxioms())
    {
      // The comparison is called on the axiom's determinant, so passing a null class matches
      // nothing.
      if (a.getOntoDeterminant().equals(ontoClass))
      {
        axiomSet.add(a);
      }
    }
    for (final OntoAxiomAssociationI a : getClassAxioms())
    {
      if (a.getOntoDeterminant().equals(ontoClass))
      {
        axiomSet.add(a);
      }
    }
    for (final OntoAxiomAssociationI a : getDataAxioms())
    {
      if (a.getOntoDeterminant().equals(ontoClass))
      {
        axiomSet.add(a);
      }
    }
    return axiomSet;
  }

  /**
   * @param ontoClass
   * @return
   */
  @Override
  public OntoAxiomCollectionI<OntoAxiomI> getDependentEntityAxiomSet(
    final OntoClassI ontoClass)
  {
    // Data axioms are skipped here because their dependent is a datatype rather than a class.
    final OntoAxiomCollectionI<OntoAxiomI> axiomSet = new OntoAxiomSet<>();
    for (final OntoAxiomClassInheritanceI a : getClassInheritenceAxioms())
    {
      if (a.getOntoDependent().equals(ontoClass))
      {
        axiomSet.add(a);
      }
    }
    for (final OntoAxiomClassAssociationI a : getClassAxioms())
    {
      if (a.getOntoDependent().equals(ontoClass))
      {
        axiomSet.add(a);
      }
    }
    return axiomSet;
  }

  @Override
  public String printCollection()
  {
    final StringBuilder s = new StringBuilder();
    // Each axiom is written on its own line, so an empty set gives an empty string.
    this.forEach(e -> s.append(e.toString() + "\n"));
    return s.toString();
  }

  @Override
  public String toString()
  {
    return "OntoAxiomSet [" + printCollection() + "]";
  }
}
