(ns welrozo.config.core
  (:require [clojure.edn :as edn]))

(defn -main
  "Reads FILE as EDN and prints the value under the keys KS, each taken as a keyword."
  [file & ks]
  (prn (get-in (edn/read-string (slurp file)) (map keyword ks))))
