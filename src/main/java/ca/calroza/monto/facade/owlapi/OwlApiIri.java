package ca.calroza.monto.facade.owlapi;

import ca.calroza.monto.api.OntoIriI;
import ca.calroza.monto.model.OntoIri;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.semanticweb.owlapi.model.IRI;

/**
 *
 * OwlApiIri représente une IRI provenant de la librairie OWLAPI, en format {@link OntoIriI}. 
 * 
 * Adapte des IRI pareillement aux IRI en format {@link OntoIriI}. L'IRI propre à la librairie est stocké en interne.
 * 
 *  
 */
public class OwlApiIri implements OntoIriI {

    /**
     * Réprésente une IRI provenant de la librairie OWLAPI.
     */
    private final IRI iriOwlapi;

    private OntoIri ontoIri;

    /**
     * Construit une IRI propre à la librairie OWLAPI.
     * 
     * @param iri IRI provenant de la librairie OWLAPI.
     */
    protected OwlApiIri(IRI iri) {

        this.iriOwlapi = iri;
        // iriOwlapi must already be assigned, because the conceptual IRI is derived from it once
        // and never refreshed.
        this.construireOntoIri();
    }


    private void construireOntoIri(){

        this.ontoIri = new OntoIri(this.getFullIri(), this.getShortIri());
    }


    protected OntoIri getOntoIri(){

        return(this.ontoIri);
    }

   



    /**
     * {@inheritDoc}
     */
    @Override
    public String getFullIri() {

        // A null string is mapped to "", so ontoIri and comparisons never handle null.
        return iriOwlapi.getIRIString() == null ? "" : iriOwlapi.getIRIString(); //$NON-NLS-1$
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getShortIri() {

        return iriOwlapi.getShortForm() == null ? "" : iriOwlapi.getShortForm(); //$NON-NLS-1$
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public boolean isEquivalent(OntoIriI iri) {

        if (this == iri) {
            return true;
        } else if (this.getFullIri().equals(iri.getFullIri())) {
            return true;
        }

        return false;
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.apache.commons.lang3.builder.EqualsBuilder
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        } else if (!(obj instanceof OwlApiIri)) {
            return false;
        }

        OwlApiIri other = (OwlApiIri) obj;

        // Both fields take part here and in hashCode, which keeps the two consistent. Any change
        // to one method must be mirrored in the other. Only OwlApiIri instances can ever be equal.
        return new EqualsBuilder().append(iriOwlapi, other.iriOwlapi).append(ontoIri, other.ontoIri).isEquals();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;

        result = prime * result + ((iriOwlapi == null) ? 0 : iriOwlapi.hashCode());
        result = prime * result + ((ontoIri == null) ? 0 : ontoIri.hashCode());

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "IRI_owlapi [ontoIRI=" + ontoIri + ", iriOwlapi=" + iriOwlapi + "]";
    }

}
