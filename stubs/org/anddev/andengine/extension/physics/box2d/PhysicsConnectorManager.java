package org.anddev.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.Shape;

/**
 * Stand-in for AndEngine's PhysicsConnectorManager: the connectors of a physics world.
 */
public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {

	public PhysicsConnector findPhysicsConnectorByShape(final Shape pShape) {
		for(final PhysicsConnector physicsConnector : this) {
			if(physicsConnector.getShape() == pShape) {
				return physicsConnector;
			}
		}
		return null;
	}
}
