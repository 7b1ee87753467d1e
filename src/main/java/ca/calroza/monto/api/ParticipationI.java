package ca.calroza.monto.api;

/**
 * Cardinality of an association; getMin and getMax are meaningful according to the participation
 * type.
 */
public interface ParticipationI {

	public enum ParticipationType {
		SOME, ONLY, MIN, MAX, EXACT, MINMAX;
	}

	/**
	 *
	 * @return int min
	 */
	public int getMin();

	/**
	 *
	 * @return int max
	 */
	public int getMax();

	/**
	 *
	 * @return ParticipationType
	 */
	public ParticipationType getParticipationType();

	/**
	 *
	 * @return String: the participation in brackets ex [0,n]
	 */
	public String getParticipationString();
}
