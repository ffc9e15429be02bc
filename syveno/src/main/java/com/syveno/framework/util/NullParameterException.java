package com.syveno.framework.util;

/**
 * Title:		NullParameterException (extend Exception)
 * Description: Indique qu'un des parametres passe en parametre d'un appel
 *				de fonction est null.
 *				NB: Il ne s'agit pas du "planning" mais belle et bien du NULL!
 *
 */

public class NullParameterException extends AException
{

}
