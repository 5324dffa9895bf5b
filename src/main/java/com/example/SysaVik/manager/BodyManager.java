/*
 * Turns a named body in an XML body-definition asset into a static Box2D body. loadBodyData parses
 * the file with AndEngine's LevelLoader, and its tag callbacks build a tree of body, then
 * fixtures, then polygons, then vertices. The list fields act as cursors to the most recently
 * opened parent, so each nested element is attached to it. createBody parses the file again, looks
 * the body up by name, and adds one fixture per polygon. Positions and vertices are converted from
 * pixels to meters.
 */
package com.example.SysaVik.manager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.example.SysaVik.SysaVik;
import com.example.SysaVik.parsing.BodyFixture;
import com.example.SysaVik.parsing.BodyObject;
import com.example.SysaVik.parsing.BodyPolygon;
import com.example.SysaVik.parsing.BodyVertex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.level.LevelLoader.IEntityLoader;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class BodyManager {

	/**
	 * Each cursor holds the list of the element opened most recently, so child elements are added
	 * to it. The nesting therefore depends on children following their parent in the XML.
	 */
	private ArrayList<BodyVertex> bodyVertexList;
	private ArrayList<BodyFixture> bodyFixtureList;
	private ArrayList<BodyPolygon> bodyPolygonList;
	/**
	 * The map is keyed by body name and replaced whenever a bodies element is read. A repeated
	 * name replaces the earlier body.
	 */
	private HashMap<String, BodyObject> bodyDataMap;
	private SysaVik colliderix;

	/**
	 * Contructor of the class .
	 * 
	 * @param colliderix
	 *            Activity object.
	 */
	public BodyManager(SysaVik colliderix) {
		this.colliderix = colliderix;
	}

	/**
	 * This function load the body data from the given path. It uses
	 * LevelLoader class to parse the data.
	 * 
	 * @param pBodyDefPath
	 *            path of the xml file which contains the body information.
	 */
	private void loadBodyData(String pBodyDefPath) {

		LevelLoader levelLoader = new LevelLoader();

		// These loaders do nothing, so bodydef and metadata elements produce no data.
		levelLoader.registerEntityLoader("bodydef",
				new IEntityLoader() {

					@Override
					public void onLoadEntity(String pEntityName,
							Attributes pAttributes) {
					}
				});
		levelLoader.registerEntityLoader("bodies",
				new IEntityLoader() {

					@Override
					public void onLoadEntity(String pEntityName,
							Attributes pAttributes) {
						// A bodies element must come before any body element, or the body handler
						// writes into a null or old map.
						bodyDataMap = new HashMap<String, BodyObject>();
					}
				});

		levelLoader.registerEntityLoader("body",
				new IEntityLoader() {

					@Override
					public void onLoadEntity(String pEntityName,
							Attributes pAttributes) {
						// A new fixture list becomes the cursor for the fixtures that follow. A
						// body with no name attribute is stored under "".
						bodyFixtureList = new ArrayList<BodyFixture>();
						final String name = SAXUtils.getAttribute(
								pAttributes, "name", "");
						final BodyObject bodyObject = new BodyObject();
						bodyObject.setName(name);
						bodyObject.setFixtureList(bodyFixtureList);
						bodyDataMap.put(name, bodyObject);
					}
				});
		levelLoader.registerEntityLoader("fixture",
				new IEntityLoader() {

					@Override
					public void onLoadEntity(String pEntityName,
							Attributes pAttributes) {
						BodyFixture bodyFixture = new BodyFixture();
						// Each fixture gets its own polygon list, which then receives the polygons
						// that follow it.
						bodyPolygonList = new ArrayList<BodyPolygon>();
						bodyFixture.setPolygonList(bodyPolygonList);
						bodyFixtureList.add(bodyFixture);
					}
				});

		levelLoader.registerEntityLoader("polygon",
				new IEntityLoader() {

					@Override
					public void onLoadEntity(String pEntityName,
							Attributes pAttributes) {
						bodyVertexList = new ArrayList<BodyVertex>();
						BodyPolygon bodyPolygon = new BodyPolygon();
						bodyPolygon.setVertexList(bodyVertexList);
						bodyPolygonList.add(bodyPolygon);
					}
				});

		levelLoader.registerEntityLoader("vertex",
				new IEntityLoader() {

					@Override
					public void onLoadEntity(String pEntityName,
							Attributes pAttributes) {
						// A missing x or y defaults to 0.
						BodyVertex bodyVertex = new BodyVertex();
						bodyVertex.setX(SAXUtils.getFloatAttribute(pAttributes,
								"x", 0));
						bodyVertex.setY(SAXUtils.getFloatAttribute(pAttributes,
								"y", 0));
						bodyVertexList.add(bodyVertex);
					}
				});

		levelLoader.registerEntityLoader("metadata",
				new IEntityLoader() {

					@Override
					public void onLoadEntity(String pEntityName,
							Attributes pAttributes) {

					}
				});
		try {
			// An IOException is logged and not rethrown, so createBody goes on with whatever
			// bodyDataMap already holds.
			levelLoader.loadLevelFromAsset(colliderix, pBodyDefPath);
		} catch (IOException e) {
			Debug.e(e);
		}

	}

	/**
	 * This function creates the body using the provided information.
	 * 
	 * @param position
	 *            position at which the body is created.
	 * @param bodyName
	 *            name of the body to be created.
	 * @param pBodyDefPath
	 *            path of the xml file which contains the body information.
	 * @param angle
	 *            rotation of the body in degrees.
	 * @param physicsWorld
	 *            object of Physics World.
	 * @param objectFixtureDef
	 *            body Fixture definition.
	 * @return actual body.
	 */
	public Body createBody(Vector2 position, String bodyName,
			String pBodyDefPath, float angle,
			PhysicsWorld physicsWorld, FixtureDef objectFixtureDef) {
		// The file is parsed again on every call, even when the same path was loaded before.
		loadBodyData(pBodyDefPath);
		final BodyDef objectBodyDef = new BodyDef();
		// Box2D expects radians, so an angle of 90 degrees becomes about 1.5708.
		objectBodyDef.angle = (float) Math.toRadians(angle);
		// The body type is always static, so the body never moves in the simulation.
		objectBodyDef.type = BodyType.StaticBody;
		// Pixels become meters by dividing by AndEngine's default ratio of 32, so a position of
		// (320, 64) becomes (10, 2).
		objectBodyDef
				.position
				.set(position.x
						/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
						position.y
								/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		// A name not in the map gives null, and the loop below then throws a NullPointerException.
		final BodyObject bodyObject = bodyDataMap.get(bodyName);
		final Body body = physicsWorld.createBody(objectBodyDef);
		for (BodyFixture bodyFixture : bodyObject.getFixtureList()) {
			for (BodyPolygon bodyPolygon : bodyFixture.getPolygonList()) {
				int i = 0;
				// Vertices are local to the body and scaled like the position. Each polygon must
				// meet Box2D's polygon rules: it must be convex and have no more than 8 vertices
				// in the default build.
				final Vector2[] vectorArray = new Vector2[bodyPolygon
						.getVertexList().size()];
				for (BodyVertex bodyVertex : bodyPolygon.getVertexList()) {
					vectorArray[i++] = new Vector2(
							bodyVertex.getX()
									/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
							bodyVertex.getY()
									/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
				}
				final PolygonShape polygon = new PolygonShape();
				polygon.set(vectorArray);
				// The same FixtureDef is reused for every polygon with a new shape each time.
				// createFixture copies the shape, so disposing the native shape right after is
				// allowed.
				objectFixtureDef.shape = polygon;
				body.createFixture(objectFixtureDef);
				polygon.dispose();
			}
		}
		return body;
	}

}
