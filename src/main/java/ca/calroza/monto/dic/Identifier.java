package ca.calroza.monto.dic;

import java.util.Objects;

/**
 * An id of the catalog, such as "C0001"; two identifiers with the same value are equal.
 */
public class Identifier {

	private final String value;

	public Identifier(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(value);
	}

	@Override
	public boolean equals(Object obj) {
		// Equality and hash rest on the value alone, so two identifiers holding null are equal.
		return obj instanceof Identifier && Objects.equals(value, ((Identifier) obj).value);
	}

	@Override
	public String toString() {
		return value;
	}
}
