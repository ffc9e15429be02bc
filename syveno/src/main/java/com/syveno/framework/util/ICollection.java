package com.syveno.framework.util;

import com.syveno.framework.IObject;

import java.util.Enumeration;

/**
 * Titre :        ICollection
 * Description :  Interface d'une collection d'objets
 *
 */
public interface ICollection
{
	/**
	 * Recuperation d'une enumeration des objects
	 */
	Enumeration getObjects();

	/**
	 * Retour nombre de objects contenues
	 */
	int getNbObjects();

	/**
	 * Ajout d'une objet.
	 */
    void addObject(IObject obj) throws InvalidParameterException;

	/**
	 * Effacage d'un objet.
	 */
	void removeObject(IObject obj) throws InvalidParameterException;

	/**
	 * Effacage de tous les objets.
	 */
	void removeAllObjects();
}
