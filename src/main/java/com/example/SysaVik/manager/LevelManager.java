/*
 * Reads a level XML asset from game/xml/ into a list of Child records, one per child element, with
 * position, size, rotation, type and body type taken from its attributes. The level element
 * creates the list and each child element adds to it, so the list exists only when a level element
 * comes first.
 */
package com.example.SysaVik.manager;

import com.example.SysaVik.SysaVik;
import com.example.SysaVik.parsing.Child;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.level.LevelLoader.IEntityLoader;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class LevelManager {
	private ArrayList<Child> childList;
	private SysaVik colliderix;

	public LevelManager(SysaVik colliderix) {
		this.colliderix = colliderix;
	}

	public ArrayList<Child> loadLevel(String levelName) {
		// The list is cleared so that a failed parse, or a file with no level element, returns
		// null and not the previous level's list.
		childList = null;
		final LevelLoader levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("game/xml/");
		levelLoader.registerEntityLoader("level",
				new IEntityLoader() {

					@Override
					public void onLoadEntity(String pEntityName,
							Attributes pAttributes) {
						// A level element must come before the child elements, or the child
						// handler adds to a null list and throws.
						childList = new ArrayList<Child>();

					}
				});
		levelLoader.registerEntityLoader("child",
				new IEntityLoader() {

					@Override
					public void onLoadEntity(final String pEntityName,
							final Attributes pAttributes) {
						Child child = new Child();
						// Missing numeric attributes default to 0, and missing text attributes
						// default to "".
						child.setX(SAXUtils.getFloatAttribute(pAttributes, "x",
								0));
						child.setY(SAXUtils.getFloatAttribute(pAttributes, "y",
								0));
						child.setType(SAXUtils.getAttribute(pAttributes,
								"type", ""));
						child.setRotation(SAXUtils.getFloatAttribute(
								pAttributes, "rotation", 0));
						child.setHeight(SAXUtils.getFloatAttribute(pAttributes,
								"height", 0));
						child.setWidth(SAXUtils.getFloatAttribute(pAttributes,
								"width", 0));
						child.setBodyType(SAXUtils.getAttribute(pAttributes,
								"bodyType", ""));
						childList.add(child);
					}
				});
		try {
			// An IOException is logged and not rethrown, so the method returns whatever was built
			// before the failure, or null.
			levelLoader.loadLevelFromAsset(colliderix, levelName);
		} catch (final IOException e) {
			Debug.e(e);
		}

		return childList;

	}
}
