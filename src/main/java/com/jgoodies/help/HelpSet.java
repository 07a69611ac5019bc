package com.jgoodies.help;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import com.jgoodies.swing.util.ResourceManager;

/**
 *  An in-memory representation of a help set - provides methods to access
 *  the help index, the help set's title, and the URL to the home page.
 */
public final class HelpSet {
    
    private static Logger log = Logger.getLogger(decode(""));

    private final URL baseUrl;
    private final Map topicUrls;
    private String title;
    private URL homeUrl;
    private final DefaultMutableTreeNode treeRoot = new DefaultMutableTreeNode(null);


    // Instance Creation ******************************************************

    /**
     *  Constructs a HelpSet from the help set definition at the given URL.
     *  The class loader is not used.
     */
    public HelpSet(ClassLoader resourceLoader, URL helpSetUrl) {
        this.baseUrl = helpSetUrl;
        topicUrls = new HashMap();
        if (helpSetUrl != null) loadIndex(helpSetUrl);
    }

    
    // Resource Lookup ********************************************************

    /**
     *  Looks up and returns a resource URL for the given name
     *  using the given class loader.
     */
    public static URL findResource(ClassLoader resourceLoader, 
            String resourceName) {
        return ResourceManager.findResource(resourceName, resourceLoader);
    }

    /**
     *  Creates and returns a new HelpManager for this HelpSet.
     */
    public HelpManager createViewer() {
    	return new HelpManager(this);
    }
    
    
    // Package Private Accessors **********************************************

    URL getHomeUrl() {
    	return homeUrl;
    }

    TreeNode getTreeRoot() {
        return treeRoot;
    }

    String getTitle() {
        return title;
    }

    /**
     *  Looks up and returns the URL for the given topic key.
     *  Logs a warning if no URL is found for the topic.
     *  
     *  @param   topic the key for the topic to lookup
     *  @return  URL for the given topic
     */
    URL getTopicUrl(String topic) {
        URL url = (URL) topicUrls.get(topic);
        if (null == url) 
            log.warning(decode("") + topic + decode(""));
        return url;
    }
  

    // Navigator Tree Creation ************************************************

    private DefaultMutableTreeNode createNode(String label) {
        return new DefaultMutableTreeNode(HelpNode.createFolder(label));
    }

    private DefaultMutableTreeNode createLinkNode(String label, String topic) {
        return new DefaultMutableTreeNode(
                HelpNode.createPage(label, getTopicUrl(topic)));
    }


    // Index Help Loading *****************************************************

    private URL resolveUrl(String name) {
        try {
            return new URL(baseUrl, name);
        } catch (MalformedURLException e) {
            log.warning(decode("") + e.getLocalizedMessage());
            return null;
        }
    }

    private void loadIndex(URL helpSetUrl) {
        Document doc = parseDocument(helpSetUrl, decode(""));
        if (doc != null) {
            parseRoot(doc);
        }
    }

    /**
     *  Parses and loads the help set definition from the XML tree root.
     *  Navigates in the tree and reacts on various elements.
     */
    private void parseRoot(Document doc) {
        Element root = doc.getDocumentElement();
        NodeList nodes = root.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            String nodeName = node.getNodeName();
            if (nodeName.equals(decode(""))) {
                readTitle(node);
            } else if (nodeName.equals(decode(""))) {
                readHomePage(node);
            } else if (nodeName.equals(decode(""))) {
                readTreeSources(node);
            }
        }
    }

    private void readTitle(Node headingNode) {
        title = getFirstText(headingNode);
    }

    private void readHomePage(Node homepageNode) {
        String topic = null;
        NodeList nodes = homepageNode.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            String nodeName = node.getNodeName();
            if (nodeName.equals(decode(""))) {
                topic = getFirstText(node);
            } else if (nodeName.equals(decode(""))) {
                String name = getAttribute(node, decode(""));
                loadTopics(name);
            }
        }
        homeUrl = getTopicUrl(topic);
    }

    /**
     *  Reads the resources of a tree definition and loads each of them.
     */
    private void readTreeSources(Node baseNode) {
        NodeList nodes = baseNode.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node.getNodeName().equals(decode(""))) {
                String name = getFirstText(node);
                loadTreeFile(name);
            }
        }
    }

    
    // Topic Loading **********************************************************
    
    /**
     *  Loads the topic key to URL map with data from the XML file with
     *  the given resource name.
     */
    private void loadTopics(String name) {
        Document doc = parseDocument(resolveUrl(name), decode(""));
        if (doc != null) {
            readTopicMap(doc);
        }
    }

    private void readTopicMap(Document doc) {
        Element root = doc.getDocumentElement();
        NodeList nodes = root.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node.getNodeName().equals(decode(""))) {
                registerTopic(node);
            }
        }
    }

    /**
     *  Registers a topic url for the given key.
     */
    private void registerTopic(Node node) {
        String key = getAttribute(node, decode(""));
        String urlString = getAttribute(node, decode(""));
        URL url = resolveUrl(urlString);
        if (topicUrls.put(key, url) != null) {
            log.severe(decode("") + 
                    node.getOwnerDocument().getNamespaceURI() + 
                    decode("") + key +
                    decode("") + urlString);
        }
    }


    // Navigator Tree Loading *************************************************
    
    /**
     * Loads the navigation tree with data from the file given by the name parameter.
     * @param name Name of the navigator tree definition resource
     */
    private void loadTreeFile(String name) {
        Document doc = parseDocument(resolveUrl(name), decode(""));
        if (doc != null) {
            buildTree(doc);
        }
    }

    private void buildTree(Document doc) {
        addTreeNodes(doc.getDocumentElement(), treeRoot);
    }
    
    /*
     * Parses the XML document structure with the given start Node,
     * and creates and adds child nodes below the given parentNode.
     */
    private void addTreeNodes(Node startNode, DefaultMutableTreeNode parentNode) {
        NodeList childNodes = startNode.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node childNode = childNodes.item(i);
            if (childNode.getNodeName().equals(decode(""))) {
                String label = getAttribute(childNode, decode(""));
                String kind = getAttribute(childNode, decode(""));
                String topic = getAttribute(childNode, decode(""));
                if (decode("").equals(kind)) {
                    DefaultMutableTreeNode newNode = createNode(label);
                    parentNode.add(newNode);
                    addTreeNodes(childNode, newNode);
                } else {
                    parentNode.add(createLinkNode(label, topic));
                }
            }
        }
    }
    

    // Static Helper Code *****************************************************

    /*
     * Parses the document referred to by the given URL, and returns the
     * DOM Document. If any error occurs, logs a warning with the given 
     * description and returns null.
     */
    private static Document parseDocument(URL url, String description) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setIgnoringComments(true);
        dbf.setCoalescing(true);
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            db.setEntityResolver(new ResourceEntityResolver(null));
            return db.parse(url.toExternalForm());
        } catch (ParserConfigurationException e) {
            log.log(Level.WARNING, decode("") + description + decode(""), e);
        } catch (IOException e) {
            log.log(Level.WARNING, decode("") + description
                    + decode("") + url, e);
        } catch (SAXException e) {
            log.log(Level.WARNING, decode("")
                    + description + decode("") + url, e);
        }
        return null;
    }

    /**
     * Returns the content of this node without leading or trailing whitespace.
     */
    private static String getNodeText(Node node) {
        if (node.getNodeValue() == null)
            return null;
        String text = node.getNodeValue().trim();
        // Only include part until the first line break.
        int lineBreak = text.indexOf("\n");
        if (lineBreak >= 0) {
            text = text.substring(0, lineBreak);
        }
        return text;
    }

    /**
     * Returns the text in the first child node of the given parent,
     * or null if the parent is null.
     */
    private static String getFirstText(Node parent) {
        return (parent == null) ? null : getNodeText(parent.getFirstChild());
    }

    /** Returns the value for an attribute name of the given node,
     * or null if no such attribute exists.
     */
    private static String getAttribute(Node node, String attributeName) {
        Node attributeNode = node.getAttributes().getNamedItem(attributeName);
        return (attributeNode == null) ? null : attributeNode.getNodeValue();
    }

    private static String decode(String string) {
        char[] chars = string.toCharArray();
        for (int i = 0, n = chars.length; i < n; i++) {
            char c = chars[i];
            int k;
            switch (i % 5) {
                case 0 : k = 24; break;
                case 1 : k = 56; break;
                case 2 : k = 91; break;
                case 3 : k = 9; break;
                default : k = 82;
            }
            chars[i] = (char) (c ^ k);
        }
        return new String(chars);
    }
   
}
