package com.syveno.framework.util;

/**
 * Title:		InvalidParameterException (extend Exception)
 * Description: Indique qu'un des parametres passe en parametre d'un appel
 *				de fonction est invalide.
 *
 */

public class InvalidParameterException extends AException
{
	public static final int BAD_PARAMETER = 0;
	//exception lancee par getObject si l'objet n'est pas trouve
	public static final int OBJECT_NOT_FOUND = 1;

	// variable indiquant la raison de l'exception -- type d'exception
	private int mType = BAD_PARAMETER;


	public InvalidParameterException()
	{
		// With no argument, the type is BAD_PARAMETER.
		this(BAD_PARAMETER);
	}

	public InvalidParameterException(int type)
	{
		// Any other value falls back to BAD_PARAMETER, so getType only ever returns these two
		// values.
		if (type == BAD_PARAMETER || type == OBJECT_NOT_FOUND)
			mType = type;
		else
			mType = BAD_PARAMETER;
	}

	/**
	 * retourne le type de l'exception
	 *
	 * @return int	BAD_PARAMETER ou OBJECT_NOT_FOUND
	 */
	public int getType()
	{
		return mType;
	}
}
