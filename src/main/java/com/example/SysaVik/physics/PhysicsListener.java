/*
 * Box2D contact callback that tags pairs of touching bodies for later handling. When two bodies
 * whose user data both match RED start touching, or both match BLUE (ignoring case), the first
 * body's user data becomes DESTROY and the second's becomes ANIMATE. Other pairs, and the other
 * three contact phases, do nothing. Acting on the tags is left to whatever reads body user data
 * later.
 */
package com.example.SysaVik.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.example.SysaVik.SysaVik;
import com.example.SysaVik.common.Constants;
import com.example.SysaVik.manager.AudioManager;
import com.example.SysaVik.scene.GameScene;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class PhysicsListener implements ContactListener{
	
	public PhysicsListener(final SysaVik colliderix,final GameScene gameScene,
			final PhysicsWorld physicsWorld
			,AudioManager audioManager)
	{
		
		
	}
	

	@Override
	public void beginContact(Contact pContact) {
		
		
		// Every body must carry non-null user data, since toString is called on it and the
		// resulting string is what gets compared.
		String firstObject=pContact.getFixtureA().getBody().getUserData().toString();
		String secondObject=pContact.getFixtureB().getBody().getUserData().toString();
		
		final Body body1=pContact.getFixtureA().getBody();
		final Body body2=pContact.getFixtureB().getBody();
		
		if((firstObject.equalsIgnoreCase(Constants.RED) && secondObject.equalsIgnoreCase(Constants.RED)) || (secondObject.equalsIgnoreCase(Constants.RED) && firstObject.equalsIgnoreCase(Constants.RED)))
		{
			System.out.println("red red colliedes");
	
			// Only the tags change here, not the bodies, because Box2D does not allow bodies to be
			// destroyed inside a contact callback while the world is stepping.
			body1.setUserData(Constants.DESTROY);
			body2.setUserData(Constants.ANIMATE);
		
		}
		else if((firstObject.equalsIgnoreCase(Constants.BLUE) && secondObject.equalsIgnoreCase(Constants.BLUE)) || (secondObject.equalsIgnoreCase(Constants.BLUE) && firstObject.equalsIgnoreCase(Constants.BLUE)))
		{
			System.out.println("blue blue colliedes");
			
			body1.setUserData(Constants.DESTROY);
			body2.setUserData(Constants.ANIMATE);			
		}
		
		}

	@Override
	public void endContact(Contact pContact) {
		
	}

	@Override
	public void preSolve(Contact pContact, Manifold pOldManifold) {
		
	}

	@Override
	public void postSolve(Contact pContact, ContactImpulse pImpulse) {
		
	}

}
