/*
 * Memberless extension of IObject, extended here by IEntity, IService and ITask.
 */
package com.syveno.framework;

public interface ILU extends IObject {}
