/*
 * Writes a bar code to a PNG from command-line arguments. The format editor turns the format name
 * into a BarcodeFormat, and a ZxingBarCodes bean gets the text, format and size. The bean is then
 * painted onto a white image that ImageIO writes to the output path. The editor is created before
 * the argument check because its tags also feed the usage message.
 */
import com.google.zxing.BarcodeFormat;
import com.inet.beans.zxing.ZxingBarCodes;
import com.inet.beans.zxing.ZxingFormatEditor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * Does a bean tool's part: paints a ZxingBarCodes bean into a PNG file.
 */
public class BarCodeExample
{
    /**
     * Arguments: TEXT "FORMAT NAME" OUT.png [WIDTH HEIGHT]; none prints the usage and the formats.
     *
     * @param args the arguments
     * @throws Exception if the file can't be written
     */
    public static void main( String[] args ) throws Exception
    {
        ZxingFormatEditor editor = new ZxingFormatEditor();
        if( args.length < 3 )
        {
            System.out.println( "usage: TEXT \"FORMAT NAME\" OUT.png [WIDTH HEIGHT]" );
            System.out.println( "formats: " + String.join( ", ", editor.getTags() ) );
            return;
        }
        // Both sizes are read only when both are given; with exactly four arguments the fourth is
        // ignored and the image stays 200 by 200.
        int width = args.length > 4 ? Integer.parseInt( args[3] ) : 200;
        int height = args.length > 4 ? Integer.parseInt( args[4] ) : 200;
        // setAsText must come before getValue; the editor test expects an unknown name to give QR
        // CODE rather than fail.
        editor.setAsText( args[1] );
        ZxingBarCodes bean = new ZxingBarCodes();
        bean.setText( args[0] );
        bean.setFormat( (BarcodeFormat)editor.getValue() );
        bean.setSize( width, height );
        BufferedImage image = new BufferedImage( width, height, BufferedImage.TYPE_INT_RGB );
        Graphics g = image.createGraphics();
        // A new TYPE_INT_RGB image is all black, so this fill keeps any area the bean leaves
        // unpainted white, for example with empty text.
        g.setColor( Color.WHITE );
        g.fillRect( 0, 0, width, height );
        bean.paint( g );
        g.dispose();
        ImageIO.write( image, "png", new File( args[2] ) );
    }
}
