package ca.calroza.monto.model;

import ca.calroza.monto.api.OntoEntityCollectionI;
import ca.calroza.monto.api.OntoEntityI;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * The Class OntoEntitySet.
 * @param <T> the generic type
 */
public class OntoEntitySet<T extends OntoEntityI> extends LinkedHashSet<T> implements OntoEntityCollectionI<T>
{

  /** The Constant serialVersionUID. */
  private static final long serialVersionUID = 4567780871543843852L;

  /**
   * Instantiates a new onto entity set.
   */
  public OntoEntitySet()
  {
    super();
  }

  /**
   * Instantiates a new onto entity set.
   * @param collection
   */
  public OntoEntitySet(
    final Collection<? extends T> collection)
  {
    // Copies the collection in its iteration order; later duplicates are dropped.
    super(collection);
  }

  /**
   * Instantiates a new onto entity set.
   * @param element
   */
  public OntoEntitySet(
    final T element)
  {
    // LinkedHashSet's default constructor has already run, so add is safe; duplicates of the
    // element cannot occur here.
    this.add(element);
  }

  @Override
  public String printCollection()
  {
    final StringBuilder s = new StringBuilder();
    this.forEach(e -> s.append(e.toString() + "\n"));
    return s.toString();
  }

  @Override
  public String toString()
  {
    return "OntoEntitySet [" + super.toString() + "]";
  }

}
