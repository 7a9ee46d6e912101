/*
 * Turns an article's Folio.xml into an ArticleDescriptor in a single pull-parser pass. Each
 * overlay element is read recursively: first its attributes are copied onto public fields by
 * reflection, then its asset, state and binding children are read until its end tag. States
 * contain full overlays, and bindings contain an action tree read by readAction. Each read method
 * is entered on its element's start tag and leaves the parser on that element's end tag. Elements
 * may contain no text other than whitespace, because nextTag rejects it. Any failure ends the
 * whole read with a single FolioReaderException.
 */
package co.uk.bradera.amxcommercialv1.foliomodel.parser;

import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Xml;

import co.uk.bradera.amxcommercialv1.foliomodel.Asset;
import co.uk.bradera.amxcommercialv1.foliomodel.AudioOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.BaseOverlayAction;
import co.uk.bradera.amxcommercialv1.foliomodel.ButtonOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.Dimension;
import co.uk.bradera.amxcommercialv1.foliomodel.HyperlinkOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.ImageOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.ImagePanOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.ImageSequenceOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.MultiStateOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.OnEventOverlayBinding;
import co.uk.bradera.amxcommercialv1.foliomodel.OpenLinkAction;
import co.uk.bradera.amxcommercialv1.foliomodel.Overlay;
import co.uk.bradera.amxcommercialv1.foliomodel.OverlayAction;
import co.uk.bradera.amxcommercialv1.foliomodel.OverlayActionGroup;
import co.uk.bradera.amxcommercialv1.foliomodel.PdfAsset;
import co.uk.bradera.amxcommercialv1.foliomodel.RasterAsset;
import co.uk.bradera.amxcommercialv1.foliomodel.ScrollableFrameOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.SleepOverlayAction;
import co.uk.bradera.amxcommercialv1.foliomodel.VideoOverlay;
import co.uk.bradera.amxcommercialv1.foliomodel.WebviewOverlay;
import co.uk.bradera.amxcommercialv1.model.vo.ArticleDescriptor;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Reads an article's Folio.xml. An overlay element is named by its {@link OverlayType}; its attributes
 * and those of the actions name the public fields they set (bounds as "x,y,width,height").
 */
public class FolioXmlReader {

    /**
     * Injectable no-argument constructor. The reader keeps no state, so one instance can read many
     * files.
     */
    @Inject
    public FolioXmlReader() {
    }

    public ArticleDescriptor readArticleFolioXml(InputStream stream, File folder, boolean isRightBinding) throws FolioReaderException {
        // try-with-resources closes the stream on both success and failure, so the caller gives up
        // ownership of it.
        try (InputStream in = stream) {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser detect the encoding from the XML itself.
            parser.setInput(in, null);
            // Moves onto the root start tag, skipping the prolog and whitespace; only the title
            // attribute is taken from the root.
            parser.nextTag();
            ArticleDescriptor descriptor = new ArticleDescriptor();
            descriptor.title = parser.getAttributeValue(null, "title");
            // Each direct child of the root is read as an overlay, and the loop ends at the root's
            // end tag.
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                descriptor.overlays.add(readOverlay(parser, folder));
            }
            return descriptor;
        } catch (Exception e) {
            throw new FolioReaderException("Cannot read the Folio.xml of " + folder, e);
        }
    }

    private Overlay readOverlay(XmlPullParser parser, File folder) throws Exception {
        String id = parser.getAttributeValue(null, "id");
        Overlay overlay;
        // The element name is upper-cased and '-' is changed to '_', so web-view becomes WEB_VIEW;
        // an unknown name throws from valueOf.
        switch (OverlayType.valueOf(enumName(parser.getName()))) {
            case HYPERLINK: overlay = new HyperlinkOverlay(id); break;
            case IMAGE: overlay = new ImageOverlay(id); break;
            case BUTTON: overlay = new ButtonOverlay(id); break;
            case MULTI_STATE: overlay = new MultiStateOverlay(id); break;
            case WEB_VIEW: overlay = new WebviewOverlay(id); break;
            case VIDEO: overlay = new VideoOverlay(id); break;
            case AUDIO: overlay = new AudioOverlay(id); break;
            case SCROLLABLE_FRAME: overlay = new ScrollableFrameOverlay(id); break;
            case IMAGE_SEQUENCE: overlay = new ImageSequenceOverlay(id); break;
            // Any type not listed above becomes an ImagePanOverlay.
            default: overlay = new ImagePanOverlay(id); break;
        }
        // Each attribute name, id included, must be a public field of the overlay class, or the
        // read fails.
        setFields(overlay, parser);
        // Reads child elements until this overlay's end tag.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            switch (parser.getName()) {
                case "asset":
                    setAsset(overlay, parser, folder);
                    // Asset elements are empty, so one nextTag reaches their end tag.
                    parser.nextTag();
                    break;
                case "state":
                    // Only the id attribute is read. A state is valid only inside a multi-state
                    // overlay; anywhere else the cast throws. Its children are full overlays, read
                    // recursively until the state's end tag.
                    MultiStateOverlay.State state = new MultiStateOverlay.State(parser.getAttributeValue(null, "id"));
                    ((MultiStateOverlay) overlay).states.add(state);
                    while (parser.nextTag() == XmlPullParser.START_TAG) {
                        state.overlays.add(readOverlay(parser, folder));
                    }
                    break;
                case "binding":
                    // The event name goes through enumName, so click becomes CLICK.
                    OnEventOverlayBinding binding = new OnEventOverlayBinding(
                            OnEventOverlayBinding.Type.valueOf(enumName(parser.getAttributeValue(null, "event"))));
                    // A binding holds exactly one action element: step onto it, read it, then step
                    // onto the binding's end tag.
                    parser.nextTag();
                    binding.action = readAction(parser);
                    parser.nextTag();
                    overlay.bindings.add(binding);
                    break;
                default:
                    // Any other child element aborts the whole read.
                    throw new IllegalArgumentException("Unknown element " + parser.getName());
            }
        }
        return overlay;
    }

    private BaseOverlayAction readAction(XmlPullParser parser) throws Exception {
        String name = parser.getName();
        BaseOverlayAction action;
        // open-link is built directly from its attributes, and a missing boolean attribute parses
        // as false. The other actions are created empty and then filled by setFields.
        if (name.equals("open-link")) {
            action = new OpenLinkAction(Uri.parse(parser.getAttributeValue(null, "uri")),
                    Boolean.parseBoolean(parser.getAttributeValue(null, "requestConfirmation")),
                    Boolean.parseBoolean(parser.getAttributeValue(null, "openInApp")));
        } else {
            // Any element name other than sleep or action is read as a group, so it must be
            // parallel or sequence for valueOf below to succeed.
            action = name.equals("sleep") ? new SleepOverlayAction()
                    : name.equals("action") ? new OverlayAction() : new OverlayActionGroup();
            setFields(action, parser);
        }
        if (action instanceof OverlayActionGroup) {
            OverlayActionGroup group = (OverlayActionGroup) action;
            // The group type comes from the element name, so sequence gives SEQUENCE.
            group.type = OverlayActionGroup.Type.valueOf(enumName(name));
            // Children are read recursively until the group's end tag, so groups may nest.
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                group.actions.add(readAction(parser));
            }
        } else {
            // Leaf actions are empty elements; this step moves onto their end tag.
            parser.nextTag();
        }
        return action;
    }

    /**
     * A raster asset's dimension is that of its image file.
     */
    @SuppressWarnings("unchecked")
    private void setAsset(Overlay overlay, XmlPullParser parser, File folder) throws Exception {
        // src must be present, since it is lower-cased next.
        String src = parser.getAttributeValue(null, "src");
        Asset asset;
        // A .pdf suffix in any case, such as Page.PDF, gives a PdfAsset without opening the file.
        if (src.toLowerCase(Locale.US).endsWith(".pdf")) {
            asset = new PdfAsset(src);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode reads the size without loading pixels. If the file is missing
            // or not an image, outWidth and outHeight stay -1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(new File(folder, src).getPath(), options);
            asset = new RasterAsset(src, new Dimension(options.outWidth, options.outHeight));
        }
        // The field attribute names the overlay field that receives the asset, such as
        // portraitAsset.
        Field field = overlay.getClass().getField(parser.getAttributeValue(null, "field"));
        // List fields, such as an image sequence's frames, collect assets in document order. Other
        // fields are overwritten, so a repeated field keeps its last asset.
        if (List.class.isAssignableFrom(field.getType())) {
            ((List<Asset>) field.get(overlay)).add(asset);
        } else {
            field.set(overlay, asset);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void setFields(Object target, XmlPullParser parser) throws Exception {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            // An attribute with no public field of that name throws NoSuchFieldException.
            Field field = target.getClass().getField(parser.getAttributeName(i));
            Class<?> type = field.getType();
            String value = parser.getAttributeValue(i);
            // Any value other than true (in any case) sets false.
            if (type == boolean.class) {
                field.setBoolean(target, Boolean.parseBoolean(value));
            } else if (type == int.class) {
                // Ints are trimmed before parsing; a value that is not a number throws
                // NumberFormatException.
                field.setInt(target, Integer.parseInt(value.trim()));
            } else if (type == Uri.class) {
                field.set(target, Uri.parse(value));
            } else if (type == Rect.class) {
                // Bounds "x,y,width,height" become left, top, right, bottom. For example, "10, 20,
                // 300, 40" gives Rect(10, 20, 310, 60). Fewer than four parts throws.
                String[] n = value.split(",");
                int x = Integer.parseInt(n[0].trim());
                int y = Integer.parseInt(n[1].trim());
                field.set(target, new Rect(x, y, x + Integer.parseInt(n[2].trim()), y + Integer.parseInt(n[3].trim())));
            } else if (type.isEnum()) {
                // Enum values go through enumName, so an action type of go-to-state becomes
                // GO_TO_STATE.
                field.set(target, Enum.valueOf((Class) type, enumName(value)));
            } else {
                // Any other field type receives the raw string; this works for String fields and
                // throws for others.
                field.set(target, value);
            }
        }
    }

    /**
     * Upper-casing uses Locale.US so the result does not depend on the device locale; '-' becomes
     * '_'.
     */
    private static String enumName(String name) {
        return name.toUpperCase(Locale.US).replace('-', '_');
    }
}
