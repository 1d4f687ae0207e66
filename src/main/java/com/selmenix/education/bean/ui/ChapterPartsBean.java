package com.selmenix.education.bean.ui;

/**
 * Holds the part of a ChapterBean: one audio file.
 */
public class ChapterPartsBean {

    public static class ResultBean {

        public static class PartBean {
            private ResourceBean resource;

            public ResourceBean getResource() {
                return resource;
            }

            public void setResource(ResourceBean resource) {
                this.resource = resource;
            }

            /**
             * The part's audio file, shaped as bean.net.ResourceBean.
             */
            public static class ResourceBean extends com.selmenix.education.bean.net.ResourceBean {
            }
        }
    }
}
