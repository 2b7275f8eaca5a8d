/*
 * Applies a servlet class's MultipartConfig annotation to every servlet holder registered for that
 * class. A holder is skipped when web.xml or a fragment has already set its multipart config.
 */
package org.eclipse.jetty.annotations;

import javax.servlet.MultipartConfigElement;
import javax.servlet.Servlet;
import javax.servlet.annotation.MultipartConfig;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jetty.servlet.ServletHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.MetaData;
import org.eclipse.jetty.webapp.WebAppContext;

/** MultiPartConfigAnnotationHandler
 *
 * Handles @MultipartConfig annotations.
 */
public class MultiPartConfigAnnotationHandler extends AnnotationIntrospector.AbstractIntrospectableAnnotationHandler
{
    public MultiPartConfigAnnotationHandler (WebAppContext wac)
    {
        super(false, wac);
    }

    
    @Override
    public void doHandle(Class clazz)
    {
        // Classes that are not servlets are ignored even if they carry the annotation.
        if (!Servlet.class.isAssignableFrom(clazz))
            return;
        
        MultipartConfig multipart = (MultipartConfig)clazz.getAnnotation(MultipartConfig.class);
        if (multipart == null)
            return;
        
        MetaData metaData = _context.getMetaData();
        ServletHandler handler = _context.getServletHandler();

        //check to see if its been applied in web.xml or a fragment, as it overrides all annotations
        List<ServletHolder> holders = handler.getServlets(clazz);
        Iterator<ServletHolder> iter = holders.iterator();
        while (iter.hasNext())
        {
            ServletHolder sh = iter.next();
            // The key is the holder name plus a fixed suffix. A null descriptor means no
            // descriptor set this value, so the annotation applies and is recorded as its origin,
            // and later sources then see it as already set.
            if (metaData.getOriginDescriptor(sh.getName()+".servlet.multipart-config") == null)
            {        
                metaData.setOrigin(sh.getName()+".servlet.multipart-config", multipart, clazz);
                sh.getRegistration().setMultipartConfig(new MultipartConfigElement(multipart)); 
            }
        }
    }
}
